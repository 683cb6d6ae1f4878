package com.talrivel.saas.entity;

import com.chad.library.adapter.base.entity.SectionEntity;

/** One row of the live filter menu: a kind group header or a kind to pick. */
public class ClassRoomKindSection extends SectionEntity<ClassRoomKindEntity.EntityBean> {

    public ClassRoomKindSection(boolean isHeader, String header) {
        super(isHeader, header);
    }

    public ClassRoomKindSection(ClassRoomKindEntity.EntityBean t) {
        super(t);
    }
}
