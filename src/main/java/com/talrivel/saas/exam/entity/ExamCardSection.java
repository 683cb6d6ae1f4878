package com.talrivel.saas.exam.entity;

import com.chad.library.adapter.base.entity.SectionEntity;

/**
 * Answer card list item: a layer header or an ExamCardEntity.
 */
public class ExamCardSection extends SectionEntity<ExamCardEntity> {

    public ExamCardSection(boolean isHeader, String header) {
        super(isHeader, header);
    }

    public ExamCardSection(ExamCardEntity examCardEntity) {
        super(examCardEntity);
    }
}
