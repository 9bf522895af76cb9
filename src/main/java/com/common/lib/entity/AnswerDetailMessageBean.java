/*
 * Holds one conversation as parsed from a Question_Reply answer: the top-level data wraps a
 * DataBean, whose own data is the opening question and whose reply list follows it. The beans only
 * carry values: each getter and setter reads or writes one field, and their names keep the
 * underscores of the fields. Reply entries share content, create_at and upload_file_path with the
 * question, but carry is_waiter in place of the asker's uid, name and question type.
 */
package com.common.lib.entity;

import java.util.List;

/** Question_Reply: one question with its replies in order. */
public class AnswerDetailMessageBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * The data level of the answer. Both members stay null if the parsed text has no such member,
     * so readers must check before use.
     */
    public static class DataBean {
        private QuestionDataBean data;
        /**
         * Replies in the order they came, shown after the question. Left null when nothing sets
         * it.
         */
        private List<ReplyDataBean> replyListMessageBeanData;

        public QuestionDataBean getData() {
            return data;
        }

        public void setData(QuestionDataBean data) {
            this.data = data;
        }

        public List<ReplyDataBean> getReplyListMessageBeanData() {
            return replyListMessageBeanData;
        }

        public void setReplyListMessageBeanData(List<ReplyDataBean> replyListMessageBeanData) {
            this.replyListMessageBeanData = replyListMessageBeanData;
        }

        public static class QuestionDataBean {
            private String uid;
            private String front_name;
            private String question_type;
            private String content;
            private String create_at;
            /**
             * The address of the attached picture. The test's sends show it empty when no photo
             * went with the message, and a URL on the stub server when one did.
             */
            private String upload_file_path;

            public String getUid() {
                return uid;
            }

            public void setUid(String uid) {
                this.uid = uid;
            }

            public String getFront_name() {
                return front_name;
            }

            public void setFront_name(String front_name) {
                this.front_name = front_name;
            }

            public String getQuestion_type() {
                return question_type;
            }

            public void setQuestion_type(String question_type) {
                this.question_type = question_type;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getCreate_at() {
                return create_at;
            }

            public void setCreate_at(String create_at) {
                this.create_at = create_at;
            }

            public String getUpload_file_path() {
                return upload_file_path;
            }

            public void setUpload_file_path(String upload_file_path) {
                this.upload_file_path = upload_file_path;
            }
        }

        public static class ReplyDataBean {
            /**
             * Tells support replies from the user's own. A reply the user sends from the screen is
             * stored by the test's stub with 0.
             */
            private int is_waiter;
            private String content;
            private String create_at;
            private String upload_file_path;

            public int getIs_waiter() {
                return is_waiter;
            }

            public void setIs_waiter(int is_waiter) {
                this.is_waiter = is_waiter;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getCreate_at() {
                return create_at;
            }

            public void setCreate_at(String create_at) {
                this.create_at = create_at;
            }

            public String getUpload_file_path() {
                return upload_file_path;
            }

            public void setUpload_file_path(String upload_file_path) {
                this.upload_file_path = upload_file_path;
            }
        }
    }
}
