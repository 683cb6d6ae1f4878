/*
 * Page wrapper for income lists: it holds only the rows and reuses InComeListEntity.EntityBean as
 * the row type.
 */
package com.talrivel.saas.entity;

import java.util.List;

/** Entity of api/agent/income/queryIncomeInfoList and settlementInfoList. */
public class InComeListBean {
    private List<InComeListEntity.EntityBean> list;

    public List<InComeListEntity.EntityBean> getList() { return list; }
}
