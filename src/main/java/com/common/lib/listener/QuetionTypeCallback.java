package com.common.lib.listener;

/**
 * Receives the choices made in the pickers of the customer service screen.
 */
public interface QuetionTypeCallback {
    void onRefreshQuetionType(String questionType, String questionTypeId);

    void onRefreshQuetionTypeMQ(String questionType, String questionTypeId);

    void onRefreshQuetionTypeMQServer(String quetionTypeMQServer, String serverID, String cpsid);

    void onRefreshQuetionTypeMQRole(String quetionTypeMQRole, String quetionTypeMQRoleId);
}
