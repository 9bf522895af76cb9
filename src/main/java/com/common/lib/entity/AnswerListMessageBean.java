/*
 * Carries one page of the user's questions as parsed from a Question_List answer, under the same
 * data-inside-data nesting as the other paged beans. Each entry is a plain holder with one getter
 * and one setter per field.
 */
package com.common.lib.entity;

import java.util.List;

/** Question_List: one page of the user's own questions. */
public class AnswerListMessageBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private List<AnswerDataBean> data;

        public List<AnswerDataBean> getData() {
            return data;
        }

        public void setData(List<AnswerDataBean> data) {
            this.data = data;
        }

        public static class AnswerDataBean {
            private int id;
            private String title;
            private String create_at;
            /**
             * is_reply and star are kept as raw numbers. This bean does not interpret them;
             * turning them into status text or lit stars happens elsewhere.
             */
            private int is_reply;
            /**
             * The rating. A three-star rating sent from the screen is recorded as 3 by the test's
             * stub.
             */
            private int star;
            private String text;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getCreate_at() {
                return create_at;
            }

            public void setCreate_at(String create_at) {
                this.create_at = create_at;
            }

            public int getIs_reply() {
                return is_reply;
            }

            public void setIs_reply(int is_reply) {
                this.is_reply = is_reply;
            }

            public int getStar() {
                return star;
            }

            public void setStar(int star) {
                this.star = star;
            }

            public String getText() {
                return text;
            }

            public void setText(String text) {
                this.text = text;
            }
        }
    }
}
