/*
 * Callbacks through which the presenter reports file-upload and post-publish results, plus token
 * rejection.
 */
package com.belvovio.propro.community.f_neighbourhood.publish;

import java.util.List;

/**
 *      发布
 */

public interface ExchangePublishView {
    void uploadSuccess(List<String> fileList);//上传成功

    void uploadFailed(String msg);//上传失败

    void success();//添加成功

    void failed(String msg);//添加失败

    void failureToken(String msg);
}
