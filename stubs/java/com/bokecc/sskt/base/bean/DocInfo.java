// Stand-in for the CC document SDK's document: a name and its page images (URIs; "" is a blank whiteboard page).
package com.bokecc.sskt.base.bean;

import java.util.ArrayList;
import java.util.List;

public class DocInfo {
    private final String name;
    private final ArrayList<String> pages;

    public DocInfo(String name, List<String> pages) {
        this.name = name;
        this.pages = new ArrayList<>(pages);
    }

    public String getName() {
        return name;
    }

    public ArrayList<String> getPages() {
        return pages;
    }
}
