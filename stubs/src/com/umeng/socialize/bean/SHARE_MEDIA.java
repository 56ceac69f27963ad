// Stand-in for Umeng Share's com.umeng.socialize.bean.SHARE_MEDIA (share cloud service, not served by any Maven
// registry): the platforms the app shares to.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA { WEIXIN, QQ }
