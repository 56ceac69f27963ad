package com.belvovio.propro.propro.bean;

/**
 * Body of a file message. The server sends no such type yet; the adapters only test for it.
 */
public class IMFileMsgBody extends IMMsgBody {
}
