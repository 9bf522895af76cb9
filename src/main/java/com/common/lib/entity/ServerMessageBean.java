/*
 * Carries the servers as parsed from a Server_Index answer, with data as the list itself. Each
 * entry gives a numeric id and the name that a picker shows, plus cpsid, a string that
 * EasyServerTypeView reports along with the picked server.
 */
package com.common.lib.entity;

import java.util.List;

/** Server_Index: the servers of the game. */
public class ServerMessageBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private int id;
        private String name;
        private String cpsid;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getCpsid() {
            return cpsid;
        }

        public void setCpsid(String cpsid) {
            this.cpsid = cpsid;
        }
    }
}
