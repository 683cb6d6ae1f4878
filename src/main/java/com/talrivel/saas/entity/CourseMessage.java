package com.talrivel.saas.entity;

/** One row of a course directory (chapter or lesson) and the course it belongs to; handed to its course page when a lesson is picked. */
public class CourseMessage {
    public CourseDetailEntity.DirectoryEntity.EntityBean.CourseBean.CatalogListBean catalog;
    public int courseId;
    public int index;
    public boolean header;

    public CourseMessage(CourseDetailEntity.DirectoryEntity.EntityBean.CourseBean.CatalogListBean catalog, int courseId, int index, boolean header) {
        this.catalog = catalog;
        this.courseId = courseId;
        this.index = index;
        this.header = header;
    }
}
