package com.talrivel.saas.entity;

/** Sticky EventBus message from a course page to its fragments: what 21 carries the course directory. */
public class DirectoryMessage {
    public int what;
    public CourseDetailEntity.DirectoryEntity directoryEntity;
}
