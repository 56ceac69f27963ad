/*
 * A FileProvider subclass that adds no behaviour of its own.
 */
package com.belvovio.propro.propro.w_my;

import android.support.v4.content.FileProvider;

public class myProvider extends FileProvider {

}
