/*
 * Keeps every endpoint URL in public static fields derived from one base address. They start from
 * a loopback default, which is set when the class first loads.
 */
package com.common.lib.sdk;

/**
 * The customer service endpoints. They are built from one base address, which the host points
 * at its server with setBaseUrl.
 */
public class Constant {
    public static String BASE_URL;

    public static String Question_Index;
    public static String Question_List;
    public static String Question_Ask;
    public static String Question_Mark;
    public static String Question_Append;
    public static String Question_Reply;
    public static String Question_Type;
    public static String Server_Index;
    public static String Server_Role;
    public static String Upload_Index;

    static {
        setBaseUrl("http://127.0.0.1:8080/");
    }

    /**
     * Rebuilds all ten URLs by plain concatenation, so the base must end in a slash: X/ gives
     * X/question/index, while X gives Xquestion/index. Strings a caller copied earlier keep the
     * old base.
     */
    public static void setBaseUrl(String baseUrl) {
        BASE_URL = baseUrl;
        Question_Index = baseUrl + "question/index";
        Question_List = baseUrl + "question/list";
        Question_Ask = baseUrl + "question/ask";
        Question_Mark = baseUrl + "question/mark";
        Question_Append = baseUrl + "question/append";
        Question_Reply = baseUrl + "question/reply";
        Question_Type = baseUrl + "question/type";
        Server_Index = baseUrl + "server/index";
        Server_Role = baseUrl + "server/role";
        Upload_Index = baseUrl + "upload/index";
    }
}
