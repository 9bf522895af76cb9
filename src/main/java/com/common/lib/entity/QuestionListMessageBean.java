/*
 * Carries one page of FAQ entries as parsed from a Question_Index answer, nested as data.data like
 * the other paged beans. Each entry holds only a title and its body text.
 */
package com.common.lib.entity;

import java.util.List;

/** Question_Index: one page of FAQ entries. */
public class QuestionListMessageBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private List<QuestionDataBean> data;

        public List<QuestionDataBean> getData() {
            return data;
        }

        public void setData(List<QuestionDataBean> data) {
            this.data = data;
        }

        public static class QuestionDataBean {
            private String title;
            /**
             * descript holds the entry's body text, which goes beside its title.
             */
            private String descript;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getDescript() {
                return descript;
            }

            public void setDescript(String descript) {
                this.descript = descript;
            }
        }
    }
}
