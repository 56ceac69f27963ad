/*
 * Adapts the shared clock-in presenter to the older SignView callbacks. The constructor wraps the
 * given SignView in a ClockInSignView that forwards each result, and the four public methods pass
 * straight through to ClockInSignPresenter. Update results are folded into the plain sign
 * callbacks, and uploads are always sent with type "0".
 */
package com.belvovio.propro.propro.w_home_page.new_sign_in;

import android.content.Context;

import com.belvovio.propro.propro.bean.SignNewList;
import com.belvovio.propro.propro.w_home_page.new_sign_in.signIn.ClockInSignPresenter;
import com.belvovio.propro.propro.w_home_page.new_sign_in.signIn.ClockInSignView;

import java.io.File;
import java.util.List;

/**
 * 旧版考勤界面SignActivity的打卡：与新版打卡用同一组接口（ClockInSignPresenter）
 */
public class SignPresenter {

    private ClockInSignPresenter mClockInSignPresenter;

    public SignPresenter(Context context, final SignView view) {
        mClockInSignPresenter = new ClockInSignPresenter(context, new ClockInSignView() {
            @Override
            public void signInfoSuccess(String department, String locationResult, String editTime, String signStatus, String userName, String position) {
                // Reorders and drops arguments: the fourth value, which ClockInSignPresenter fills
                // from the server's "logo" field, lands in SignView's imgUrl slot, editTime moves
                // to the last slot (loginTime), and position is discarded.
                view.signInfoSuccess(department, locationResult, signStatus, userName, editTime);
            }

            @Override
            public void signInfoFailed(String errorMsg) {
                view.signInfoFailed(errorMsg);
            }

            @Override
            public void signRecordSuccess(List<SignNewList> signNewLists) {
                view.signRecordSuccess(signNewLists);
            }

            @Override
            public void signRecordFailed(String errorMsg) {
                view.signRecordFailed(errorMsg);
            }

            @Override
            public void uploadSuccess(List<String> filePath, String type) {
                // SignView has no type parameter, so the upload type is dropped here.
                view.uploadSuccess(filePath);
            }

            @Override
            public void uploadFailed(String errorMsg) {
                view.uploadFailed(errorMsg);
            }

            @Override
            public void signSuccess(String tillTime, String name) {
                view.signSuccess(tillTime, name);
            }

            @Override
            public void signFailed(String errorMsg) {
                view.signFailed(errorMsg);
            }

            @Override
            public void signUpdateSuccess(String tillTime, String name) {
                // Updates report through the same callbacks as a new sign, so a SignView cannot
                // tell the two apart.
                view.signSuccess(tillTime, name);
            }

            @Override
            public void signUpdateFailed(String errorMsg) {
                view.signFailed(errorMsg);
            }

            @Override
            public void failureToken(String errorMsg) {
                view.failureToken(errorMsg);
            }
        });
    }

    public void ShowSignRecord(String token, String date) {
        mClockInSignPresenter.ShowSignRecord(token, date);
    }

    public void showSignInfo(String token, String longitude, String latitude) {
        mClockInSignPresenter.showSignInfo(token, longitude, latitude);
    }

    public void signIn(String token, String longitude, String latitude, String remark, String img, String address, String model) {
        mClockInSignPresenter.signIn(token, longitude, latitude, remark, img, address, model);
    }

    public void upload(String token, List<File> files) {
        // Always type "0", the value the upload method's comment ties to a new sign rather than an
        // update.
        mClockInSignPresenter.upload(token, files, "0");
    }
}
