/*
 * Wraps three lists behind one int type so a single list can carry rows of different shapes;
 * nothing here checks that the lists set match the type, so a reader must pick the lists by type
 * itself.
 */
package com.belvovio.propro.propro.bean;

import java.util.List;

/** A row of the study detail list: type 0 = the article (studyInfos, faceList), 1 = the comments. */
public class StudyTypeList {
    /**
     * An unset type reads as 0, the article case, not as an error.
     */
    private int type;
    private List<StudyInfo> studyInfos;
    private List<BaseKeyValue> faceList;
    private List<StudyCommentList> studyCommentLists;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public List<StudyInfo> getStudyInfos() {
        return studyInfos;
    }

    public void setStudyInfos(List<StudyInfo> studyInfos) {
        this.studyInfos = studyInfos;
    }

    public List<BaseKeyValue> getFaceList() {
        return faceList;
    }

    public void setFaceList(List<BaseKeyValue> faceList) {
        this.faceList = faceList;
    }

    public List<StudyCommentList> getStudyCommentLists() {
        return studyCommentLists;
    }

    public void setStudyCommentLists(List<StudyCommentList> studyCommentLists) {
        this.studyCommentLists = studyCommentLists;
    }
}
