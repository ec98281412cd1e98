package com.bralevio.v2.model;

import java.util.List;

/**
 * One settings group of playset.json: its name ("fun") and its options.
 */
public class DialogFunEntity {
    /**
     * There are no setters or constructor; the fields are filled by reflection when playset.json
     * is parsed.
     */
    private String fun;
    private List<ListEntity> list;

    public String getFun() {
        return fun;
    }

    public List<ListEntity> getList() {
        return list;
    }

    public static class ListEntity {
        private String text;
        private int value;

        public String getText() {
            return text;
        }

        public int getValue() {
            return value;
        }
    }
}
