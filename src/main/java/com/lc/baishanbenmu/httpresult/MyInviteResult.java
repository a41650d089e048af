package com.lc.baishanbenmu.httpresult;

/**
 * description: 我的邀请; same endpoint and reply as MyClientListResult
 */
public class MyInviteResult extends MyClientListResult {

}
