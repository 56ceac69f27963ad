/*
 * A FileProvider subclass that inherits all its behaviour unchanged from FileProvider.
 */
package com.belvovio.propro.community.f_my.setting;

import android.support.v4.content.FileProvider;

public class myProvider extends FileProvider {
    //此类不需要加内容
}
