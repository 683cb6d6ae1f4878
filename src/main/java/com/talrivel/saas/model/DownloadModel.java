/*
 * Builds the download screens' lists from the greenDAO OwnDownloadInfo table, split by whether a
 * row's status equals FINISHED. Every read goes through getInfos, which loads all rows and filters
 * them in memory, so each call sees the database as it is at that moment. Finished rows become
 * either a map of courses or an expandable chapter-to-lesson list, in which each lesson pairs a
 * video row with an audio row. Unfinished rows refill the shared downloadingSectionList. Ticks on
 * finished lessons live only in the list items, while ticks on unfinished downloads are kept in
 * the database.
 */
package com.talrivel.saas.model;

import android.text.TextUtils;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.talrivel.saas.course96k.download.entity.OwnDownloadInfo;
import com.talrivel.saas.course96k.download.greendao.GreenDaoManager;
import com.talrivel.saas.course96k.download.greendao.OwnDownloadInfoDao;
import com.talrivel.saas.entity.DownloadedEntity;
import com.talrivel.saas.entity.DownloadingNewEntity;
import com.talrivel.saas.entity.DownloadingSection;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Reads the local download records (greenDAO, status 4 = finished) and shapes them for the download screens.
 */
public class DownloadModel {
    /**
     * This is the only status treated as finished; any other value counts as still downloading.
     */
    private static final int FINISHED = 4;
    /**
     * One shared list: DownloadingActivity's adapter keeps the first result and is only told to redraw.
     */
    private static final List<DownloadingSection> downloadingSectionList = new ArrayList<>();

    private static OwnDownloadInfoDao getDao() {
        return GreenDaoManager.getInstance().getNewSession().getOwnDownloadInfoDao();
    }

    /**
     * Loads every row and keeps, in loadAll's order, those whose finished state matches the flag.
     * For example, statuses [4, 1, 4] give two rows for true and one for false.
     */
    private static List<OwnDownloadInfo> getInfos(boolean finished) {
        List<OwnDownloadInfo> infos = new ArrayList<>();
        for (OwnDownloadInfo info : getDao().loadAll()) {
            if ((info.getStatus() == FINISHED) == finished) {
                infos.add(info);
            }
        }
        return infos;
    }

    public static int getDownloadingNum() {
        return getInfos(false).size();
    }

    /**
     * Courses that have finished downloads, keyed by course name.
     */
    public static Map<String, DownloadedEntity> getDownloadedData() {
        // The LinkedHashMap keeps the first-seen order of course names from loadAll.
        Map<String, DownloadedEntity> courses = new LinkedHashMap<>();
        for (OwnDownloadInfo info : getInfos(true)) {
            // Only the first row of each course name sets the entry's id and index; later rows
            // with the same name are skipped, so two courses that share a name merge into one
            // entry.
            if (!courses.containsKey(info.getCourseName())) {
                DownloadedEntity course = new DownloadedEntity();
                course.setCourseId(info.getCourseId());
                course.setCourseName(info.getCourseName());
                course.setCourseIndex(info.getCourseIndex());
                courses.put(info.getCourseName(), course);
            }
        }
        return courses;
    }

    public static ArrayList<MultiItemEntity> getDownloadList(String courseName) {
        return setShowDelete(courseName, false, false);
    }

    /**
     * Finished downloads of one course as chapters (level 0) holding their lessons (level 1), every lesson
     * with the given delete-mode and ticked state. The video and the audio of one lesson share one item.
     */
    public static ArrayList<MultiItemEntity> setShowDelete(String courseName, boolean showDelete, boolean checked) {
        List<OwnDownloadInfo> infos = getInfos(true);
        // Sorts by parent index, then by catalog index, so chapters and lessons are added in that
        // order. For example, (2,1), (1,3), (1,2) become (1,2), (1,3), (2,1). The subtraction
        // stays correct only while indexes are far from int limits.
        Collections.sort(infos, (a, b) -> a.getParentIndex() != b.getParentIndex()
                ? a.getParentIndex() - b.getParentIndex() : a.getCatalogIndex() - b.getCatalogIndex());
        ArrayList<MultiItemEntity> list = new ArrayList<>();
        Map<String, DownloadedChapter> chapters = new HashMap<>();
        Map<String, DownloadedSection> sections = new HashMap<>();
        for (OwnDownloadInfo info : infos) {
            // Rows of other courses are skipped after sorting, so only this course's chapters
            // appear; TextUtils.equals also treats two nulls as equal.
            if (!TextUtils.equals(courseName, info.getCourseName())) {
                continue;
            }
            // Chapters are keyed by index and name together, so two chapters with the same name
            // but different indexes stay apart.
            String chapterKey = info.getParentIndex() + "_" + info.getParentName();
            DownloadedChapter chapter = chapters.get(chapterKey);
            if (chapter == null) {
                chapter = new DownloadedChapter(info.getParentName());
                chapters.put(chapterKey, chapter);
                // A chapter enters the returned list once, when it is first seen; because the rows
                // are sorted, chapters appear in parent-index order.
                list.add(chapter);
            }
            // The lesson key includes the chapter key, so the same catalog id under two chapters
            // gives two separate lessons.
            String sectionKey = chapterKey + "_" + info.getCatalogId();
            DownloadedSection section = sections.get(sectionKey);
            if (section == null) {
                section = new DownloadedSection(info.getCatalogName(), info.getCourseImg(), showDelete, checked);
                sections.put(sectionKey, section);
                // Lessons are added only as the chapter's sub-items, never to the returned list
                // itself.
                chapter.addSubItem(section);
            }
            // A later row of the same kind replaces the earlier one, so each lesson keeps at most
            // one video and one audio.
            if (info.isVideo()) {
                section.video = info;
            } else {
                section.audio = info;
            }
        }
        return list;
    }

    /**
     * Download ids of the ticked lessons (both ids for a lesson with video and audio).
     */
    public static ArrayList<String> getDownloadedCheckDatas(ArrayList<MultiItemEntity> list) {
        ArrayList<String> ids = new ArrayList<>();
        // Lesson ticks come from the items, not from the database, so they reflect setChecked
        // calls made on these objects.
        for (DownloadedSection section : getSections(list)) {
            if (section.isChecked()) {
                section.addIds(ids);
            }
        }
        return ids;
    }

    /**
     * Number of download ids in the list, counted as getDownloadedCheckDatas counts them.
     */
    public static int getDownloadedNum(ArrayList<MultiItemEntity> list) {
        ArrayList<String> ids = new ArrayList<>();
        for (DownloadedSection section : getSections(list)) {
            // Counts ids rather than lessons: one lesson with both files plus one with video only
            // gives 3.
            section.addIds(ids);
        }
        return ids.size();
    }

    // The adapter inserts the lessons of an expanded chapter into the same list, so lessons are taken from
    // their chapters only.
    private static List<DownloadedSection> getSections(ArrayList<MultiItemEntity> list) {
        List<DownloadedSection> sections = new ArrayList<>();
        // A null list yields an empty result, and chapters with null sub-items are skipped.
        if (list != null) {
            for (MultiItemEntity item : list) {
                if (item instanceof DownloadedChapter && ((DownloadedChapter) item).getSubItems() != null) {
                    sections.addAll(((DownloadedChapter) item).getSubItems());
                }
            }
        }
        return sections;
    }

    /**
     * Refills the shared list with the unfinished downloads: a header per course, then its downloads.
     */
    public static List<DownloadingSection> getDownloadingSectionList(boolean showDel) {
        // Groups the unfinished rows by course name in first-seen order.
        Map<String, List<OwnDownloadInfo>> courses = new LinkedHashMap<>();
        for (OwnDownloadInfo info : getInfos(false)) {
            if (!courses.containsKey(info.getCourseName())) {
                courses.put(info.getCourseName(), new ArrayList<>());
            }
            courses.get(info.getCourseName()).add(info);
        }
        // Because the list is cleared before it is refilled, every reference handed out earlier
        // changes with this call.
        downloadingSectionList.clear();
        for (Map.Entry<String, List<OwnDownloadInfo>> course : courses.entrySet()) {
            downloadingSectionList.add(new DownloadingSection(true, course.getKey()));
            for (OwnDownloadInfo info : course.getValue()) {
                DownloadingNewEntity entity = new DownloadingNewEntity();
                entity.setDownloadId(info.getDownloadId());
                entity.setUrl(info.getUrl());
                entity.setVideo(info.isVideo());
                entity.setStatus(info.getStatus());
                entity.setName(info.getCatalogName());
                entity.setProgress(info.getProgress());
                entity.setChecked(info.isChecked());
                // showDel is copied onto every entry, while the ticked state comes from each row.
                entity.setShowDelete(showDel);
                downloadingSectionList.add(new DownloadingSection(entity));
            }
        }
        return downloadingSectionList;
    }

    /**
     * Sets the tick on every unfinished row and writes all of them in one transaction; finished
     * rows are left as they are.
     */
    public static void setDownloadingListAllChecked(boolean checked) {
        List<OwnDownloadInfo> infos = getInfos(false);
        for (OwnDownloadInfo info : infos) {
            info.setChecked(checked);
        }
        getDao().updateInTx(infos);
    }

    /**
     * Download ids of the ticked unfinished downloads (the ticks are kept in the database).
     */
    public static ArrayList<String> getDownloadingCheckDatas() {
        ArrayList<String> ids = new ArrayList<>();
        for (OwnDownloadInfo info : getInfos(false)) {
            // Reads the ticks that setDownloadingListAllChecked, or any other update of these
            // rows, stored in the database.
            if (info.isChecked()) {
                ids.add(info.getDownloadId());
            }
        }
        return ids;
    }

    /**
     * A chapter of the finished list (level 0).
     */
    public static class DownloadedChapter extends AbstractExpandableItem<DownloadedSection> implements MultiItemEntity {
        private final String name;

        public DownloadedChapter(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }

        /**
         * Level 0 marks the expandable top of the tree; lessons do not extend
         * AbstractExpandableItem and never expand.
         */
        @Override
        public int getLevel() {
            return 0;
        }

        /**
         * With the chad adapter library, item type 0 here versus 1 for a lesson selects the layout
         * used for each row.
         */
        @Override
        public int getItemType() {
            return 0;
        }
    }

    /**
     * A lesson of the finished list (level 1) with its downloaded video and/or audio.
     */
    public static class DownloadedSection implements MultiItemEntity {
        private final String name;
        private final String cover;
        private final boolean showDelete;
        /**
         * This is the only mutable state besides the two rows, so a lesson can be ticked or
         * unticked after the list is built.
         */
        private boolean checked;
        /**
         * These two rows are filled in by setShowDelete after construction; either may stay null
         * when only one kind of file was downloaded.
         */
        private OwnDownloadInfo video;
        private OwnDownloadInfo audio;

        DownloadedSection(String name, String cover, boolean showDelete, boolean checked) {
            this.name = name;
            this.cover = cover;
            this.showDelete = showDelete;
            this.checked = checked;
        }

        /**
         * Appends the video id, then the audio id, skipping any that is missing; a lesson with
         * neither adds nothing.
         */
        void addIds(List<String> ids) {
            if (video != null) {
                ids.add(video.getDownloadId());
            }
            if (audio != null) {
                ids.add(audio.getDownloadId());
            }
        }

        public String getName() {
            return name;
        }

        public String getCover() {
            return cover;
        }

        public boolean isShowDelete() {
            return showDelete;
        }

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }

        public OwnDownloadInfo getVideo() {
            return video;
        }

        public OwnDownloadInfo getAudio() {
            return audio;
        }

        @Override
        public int getItemType() {
            return 1;
        }
    }
}
