/*
 * Holds a note's id, key and title with a list of name/value labels, all starting empty rather
 * than null.
 */
package com.pritatec.mlmanager.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class NoteBean implements Serializable {

    public String notesId = "";
    public String notesKey = "";
    public String title = "";
    public ArrayList<NoteLabelBean> labels = new ArrayList<>();

    /**
     * One label on a note, a name paired with a value.
     */
    public static class NoteLabelBean implements Serializable {
        public String name = "";
        public String value = "";
    }

}
