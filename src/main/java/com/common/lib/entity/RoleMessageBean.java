/*
 * Carries the roles as parsed from a Server_Role answer, with data as the list itself. role_id
 * stays a string, and the nickname is both what the role picker shows and what the stub records as
 * the asked role.
 */
package com.common.lib.entity;

import java.util.List;

/** Server_Role: the user's roles on one server. */
public class RoleMessageBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private String role_id;
        private String nickname;

        public String getRole_id() {
            return role_id;
        }

        public void setRole_id(String role_id) {
            this.role_id = role_id;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }
    }
}
