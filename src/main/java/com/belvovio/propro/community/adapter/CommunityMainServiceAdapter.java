/*
 * Shows a list of community service entries in a RecyclerView and decides what a tap on each one
 * does, based on the entry's type and id strings. onCreateViewHolder inflates
 * item_main_community_service. MyHolder looks up that item's icon, name and clickable container.
 * onBindViewHolder fills them in and attaches a click listener that reads the entry at the bound
 * position. Types "4", "6", "7", "8" and "9" open WebActivity with the entry's URL. Matched pairs
 * under types "1", "2", "3" and "5" open a screen, run checkServiceAccess, or show a "not open
 * yet" toast. Many of these routes first look at the community user id and the owner flag held by
 * AppConstants.
 */
package com.belvovio.propro.community.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvovio.propro.R;
import com.belvovio.propro.base.AppConstants;
import com.belvovio.propro.community.bean.CommunityMainServiceList;
import com.belvovio.propro.community.dialog.IsLoginDialog;
import com.belvovio.propro.community.f_community_service.complain.AddComplainActivity;
import com.belvovio.propro.community.f_community_service.convenience_phone.ConveniencePhoneActivity;
import com.belvovio.propro.community.f_community_service.fitment_apply.FitmentApplyActivity;
import com.belvovio.propro.community.f_community_service.notice.NoticeActivity;
import com.belvovio.propro.community.f_community_service.repair.AddRepairActivity;
import com.belvovio.propro.community.f_home_page.call_property.CallPropertyActivity;
import com.belvovio.propro.community.f_home_page.health.health_headlines.HealthheadlinesActivity;
import com.belvovio.propro.community.x5.WebActivity;
import com.belvovio.propro.leader.l_service.order_food.food_list.OrderFoodBookActivity;
import com.belvovio.propro.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class CommunityMainServiceAdapter  extends RecyclerView.Adapter<CommunityMainServiceAdapter.MyHolder> {
    private LayoutInflater mLayoutInflater;
    /**
     * The same context inflates views, starts every activity, shows the login dialog and backs
     * every toast.
     */
    private Context context;
    /**
     * The constructor replaces this empty list with the caller's list reference. The adapter then
     * reads and counts the caller's list itself, not a copy of it.
     */
    private List<CommunityMainServiceList> mCommunityMainServiceLists = new ArrayList<>();

    public CommunityMainServiceAdapter(Context context, List<CommunityMainServiceList> communityMainServiceList) {
        this.context = context;
        this.mCommunityMainServiceLists = communityMainServiceList;
        // The inflater is built once from the context and reused for every holder that
        // onCreateViewHolder creates.
        mLayoutInflater = LayoutInflater.from(context);
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false lets the layout's root use the parent's
        // layout params. The RecyclerView attaches the view itself later.
        MyHolder holder = new MyHolder(mLayoutInflater.inflate(R.layout.item_main_community_service, parent, false));
        return holder;
    }


    @Override
    public void onBindViewHolder(final MyHolder holder, @SuppressLint("RecyclerView") final int position) {
        // The entry's drawable resource id is set as the ImageView background, not its image
        // source.
        holder.mIvServiceImg.setBackgroundResource(mCommunityMainServiceLists.get(position).getImgR());
        holder.mTvServiceName.setText(mCommunityMainServiceLists.get(position).getName());

        // Holders are recycled, so a new listener replaces the old one on every bind. Each
        // listener uses the position it was bound with.
        holder.mLlayItems.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Web types are checked before any type/id pair and ignore the id. For example,
                // type "7" with id "3" opens the web page rather than reaching a later branch.
                if (mCommunityMainServiceLists.get(position).getType().equals("4")
                        || mCommunityMainServiceLists.get(position).getType().equals("6")
                        || mCommunityMainServiceLists.get(position).getType().equals("7")
                        || mCommunityMainServiceLists.get(position).getType().equals("8")
                        || mCommunityMainServiceLists.get(position).getType().equals("9")) {

                    Intent webIntent = new Intent(context, WebActivity.class);
                    // The entry's URL is passed under the "url" key. The intent is started from
                    // the adapter's context.
                    webIntent.putExtra("url", mCommunityMainServiceLists.get(position).getUrl());
                    context.startActivity(webIntent);

                } else if (mCommunityMainServiceLists.get(position).getType().equals("1")
                        && mCommunityMainServiceLists.get(position).getId().equals("1")) {

                        // Under type "1", ids "1" through "10" all go through the shared access
                        // check, which never opens a screen. A type "1" entry with any other id
                        // matches no branch, and the tap does nothing.
                        checkServiceAccess(context);
                        /*
                          未登录，提示登录
                          已登录，是业主
                             已登录，不是业主
                          */


                } else if (mCommunityMainServiceLists.get(position).getType().equals("1")
                        && mCommunityMainServiceLists.get(position).getId().equals("2")) {

                    checkServiceAccess(context);
                } else if (mCommunityMainServiceLists.get(position).getType().equals("1")
                        && mCommunityMainServiceLists.get(position).getId().equals("3")) {

                    checkServiceAccess(context);
                } else if (mCommunityMainServiceLists.get(position).getType().equals("1")
                        && mCommunityMainServiceLists.get(position).getId().equals("4")) {

                    checkServiceAccess(context);
                } else if (mCommunityMainServiceLists.get(position).getType().equals("1")
                        && mCommunityMainServiceLists.get(position).getId().equals("5")) {

                    checkServiceAccess(context);
                } else if (mCommunityMainServiceLists.get(position).getType().equals("1")
                        && mCommunityMainServiceLists.get(position).getId().equals("6")) {

                    checkServiceAccess(context);
                } else if (mCommunityMainServiceLists.get(position).getType().equals("1")
                        && mCommunityMainServiceLists.get(position).getId().equals("7")) {

                    checkServiceAccess(context);
                } else if (mCommunityMainServiceLists.get(position).getType().equals("1")
                        && mCommunityMainServiceLists.get(position).getId().equals("8")) {

                    checkServiceAccess(context);
                } else if (mCommunityMainServiceLists.get(position).getType().equals("1")
                        && mCommunityMainServiceLists.get(position).getId().equals("9")) {

                    checkServiceAccess(context);
                } else if (mCommunityMainServiceLists.get(position).getType().equals("1")
                        && mCommunityMainServiceLists.get(position).getId().equals("10")) {

                    checkServiceAccess(context);
                } else if (mCommunityMainServiceLists.get(position).getType().equals("2")
                        && mCommunityMainServiceLists.get(position).getId().equals("1")) {

                    // A community user id of "0" means nobody is logged in, so the login dialog is
                    // shown. Otherwise the owner flag decides between opening NoticeActivity and a
                    // toast saying the user is not an owner. Ids "3" to "7" repeat this same
                    // two-step gate for their own screens.
                    if (AppConstants.userId_Community(context).equals("0")) {

                        //跳出登录弹窗界面  并跳转到登录界面
                        IsLoginDialog.LoginDialog(context);
                    } else {
                        if (AppConstants.isOwner(context)) {
                            /*
                            已登录，是业主
                             */
                            context.startActivity(new Intent(context, NoticeActivity.class));
                        } else {
                            ToastUtil.showToast(context, "对不起，您还不是业主");
                        }
                    }
                } else if (mCommunityMainServiceLists.get(position).getType().equals("2")
                        && mCommunityMainServiceLists.get(position).getId().equals("2")) {

                    // Type "2" id "2" has no screen of its own. It only gets the shared check's
                    // dialog or toasts.
                    checkServiceAccess(context);
                } else if (mCommunityMainServiceLists.get(position).getType().equals("2")
                        && mCommunityMainServiceLists.get(position).getId().equals("3")) {


                    // This is the same login-then-owner gate as id "1", but it leads to
                    // AddRepairActivity.
                    if (AppConstants.userId_Community(context).equals("0")) {

                        //跳出登录弹窗界面  并跳转到登录界面
                        IsLoginDialog.LoginDialog(context);
                    } else {
                        if (AppConstants.isOwner(context)) {
                            /*
                            已登录，是业主
                             */
                            context.startActivity(new Intent(context, AddRepairActivity.class));
                        } else {
                            ToastUtil.showToast(context, "对不起，您还不是业主");
                        }
                    }

                } else if (mCommunityMainServiceLists.get(position).getType().equals("2")
                        && mCommunityMainServiceLists.get(position).getId().equals("4")) {

                    // This is the same gate again, leading to AddComplainActivity for owners.
                    if (AppConstants.userId_Community(context).equals("0")) {

                        //跳出登录弹窗界面  并跳转到登录界面
                        IsLoginDialog.LoginDialog(context);
                    } else {
                        if (AppConstants.isOwner(context)) {
                            /*
                            已登录，是业主
                             */
                            context.startActivity(new Intent(context, AddComplainActivity.class));
                        } else {
                            ToastUtil.showToast(context, "对不起，您还不是业主");
                        }
                    }

                } else if (mCommunityMainServiceLists.get(position).getType().equals("2")
                        && mCommunityMainServiceLists.get(position).getId().equals("5")) {

                    // This is the same gate again, leading to CallPropertyActivity for owners.
                    if (AppConstants.userId_Community(context).equals("0")) {

                        //跳出登录弹窗界面  并跳转到登录界面
                        IsLoginDialog.LoginDialog(context);
                    } else {

                        if (AppConstants.isOwner(context)) {

                            /*
                            已登录，是业主
                             */
                            context.startActivity(new Intent(context, CallPropertyActivity.class));
                        } else {
                            ToastUtil.showToast(context, "对不起，您还不是业主");
                        }
                    }
                } else if (mCommunityMainServiceLists.get(position).getType().equals("2")
                        && mCommunityMainServiceLists.get(position).getId().equals("6")) {

                    // This is the same gate again, leading to ConveniencePhoneActivity for owners.
                    if (AppConstants.userId_Community(context).equals("0")) {

                        //跳出登录弹窗界面  并跳转到登录界面
                        IsLoginDialog.LoginDialog(context);
                    } else {
                        if (AppConstants.isOwner(context)) {
                            /*
                            已登录，是业主
                             */

                            context.startActivity(new Intent(context, ConveniencePhoneActivity.class));

                        } else {
                            ToastUtil.showToast(context, "对不起，您还不是业主");
                        }
                    }

                } else if (mCommunityMainServiceLists.get(position).getType().equals("2")
                        && mCommunityMainServiceLists.get(position).getId().equals("7")) {

                    // This is the same gate again, leading to FitmentApplyActivity for owners.
                    if (AppConstants.userId_Community(context).equals("0")) {

                        //跳出登录弹窗界面  并跳转到登录界面
                        IsLoginDialog.LoginDialog(context);
                    } else {

                        if (AppConstants.isOwner(context)) {
                            /*
                            已登录，是业主
                             */
                            context.startActivity(new Intent(context, FitmentApplyActivity.class));
                        } else {
                            ToastUtil.showToast(context, "对不起，您还不是业主");
                        }
                    }

                } else if (mCommunityMainServiceLists.get(position).getType().equals("2")
                        && mCommunityMainServiceLists.get(position).getId().equals("8")) {

                    // Unlike its type "2" neighbours, this route checks neither the login nor the
                    // owner flag. Any user reaches OrderFoodBookActivity.
                    context.startActivity(new Intent(context,
                            OrderFoodBookActivity.class));

                } else if (mCommunityMainServiceLists.get(position).getType().equals("3")
                        && mCommunityMainServiceLists.get(position).getId().equals("1")) {

                    // Under type "3", ids "1" through "8" all use the shared access check. A type
                    // "3" entry with id "9" or above falls through and does nothing.
                    checkServiceAccess(context);

                } else if (mCommunityMainServiceLists.get(position).getType().equals("3")
                        && mCommunityMainServiceLists.get(position).getId().equals("2")) {

                    checkServiceAccess(context);

                } else if (mCommunityMainServiceLists.get(position).getType().equals("3")
                        && mCommunityMainServiceLists.get(position).getId().equals("3")) {

                    checkServiceAccess(context);

                } else if (mCommunityMainServiceLists.get(position).getType().equals("3")
                        && mCommunityMainServiceLists.get(position).getId().equals("4")) {

                    checkServiceAccess(context);

                } else if (mCommunityMainServiceLists.get(position).getType().equals("3")
                        && mCommunityMainServiceLists.get(position).getId().equals("5")) {

                    checkServiceAccess(context);

                } else if (mCommunityMainServiceLists.get(position).getType().equals("3")
                        && mCommunityMainServiceLists.get(position).getId().equals("6")) {

                    checkServiceAccess(context);

                } else if (mCommunityMainServiceLists.get(position).getType().equals("3")
                        && mCommunityMainServiceLists.get(position).getId().equals("7")) {

                    checkServiceAccess(context);

                } else if (mCommunityMainServiceLists.get(position).getType().equals("3")
                        && mCommunityMainServiceLists.get(position).getId().equals("8")) {

                    checkServiceAccess(context);

                } else if (mCommunityMainServiceLists.get(position).getType().equals("5")
                        && mCommunityMainServiceLists.get(position).getId().equals("1")) {

                    // Type "5" entries other than id "4" show the "not open yet" toast straight
                    // away, without checking the login.
                    ToastUtil.showToast(context, "暂未开放");
                } else if (mCommunityMainServiceLists.get(position).getType().equals("5")
                        && mCommunityMainServiceLists.get(position).getId().equals("2")) {

                    ToastUtil.showToast(context, "暂未开放");
                } else if (mCommunityMainServiceLists.get(position).getType().equals("5")
                        && mCommunityMainServiceLists.get(position).getId().equals("3")) {

                    ToastUtil.showToast(context, "暂未开放");
                } else if (mCommunityMainServiceLists.get(position).getType().equals("5")
                        && mCommunityMainServiceLists.get(position).getId().equals("4")) {

                    // Health headlines is the only type "5" route that opens a screen, and it
                    // needs no login or ownership.
                    context.startActivity(new Intent(context, HealthheadlinesActivity.class));
                } else if (mCommunityMainServiceLists.get(position).getType().equals("5")
                        && mCommunityMainServiceLists.get(position).getId().equals("5")) {

                    ToastUtil.showToast(context, "暂未开放");
                } else if (mCommunityMainServiceLists.get(position).getType().equals("5")
                        && mCommunityMainServiceLists.get(position).getId().equals("6")) {

                    ToastUtil.showToast(context, "暂未开放");
                } else if (mCommunityMainServiceLists.get(position).getType().equals("5")
                        && mCommunityMainServiceLists.get(position).getId().equals("7")) {

                    ToastUtil.showToast(context, "暂未开放");
                } else if (mCommunityMainServiceLists.get(position).getType().equals("5")
                        && mCommunityMainServiceLists.get(position).getId().equals("8")) {

                    ToastUtil.showToast(context, "暂未开放");
                } else if (mCommunityMainServiceLists.get(position).getType().equals("5")
                        && mCommunityMainServiceLists.get(position).getId().equals("9")) {

                    // Any type/id pair not matched above falls out of the chain without any
                    // dialog, toast or navigation. Examples are type "5" id "10", or a type such
                    // as "10".
                    ToastUtil.showToast(context, "暂未开放");
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        // There are no header or footer rows, so the item count equals the number of service
        // entries.
        return mCommunityMainServiceLists.size();
    }

    /**
     * The holder caches the three child views once, so onBindViewHolder does not repeat the
     * findViewById lookups on each bind.
     */
    public static class MyHolder extends RecyclerView.ViewHolder {
        ImageView mIvServiceImg;
        TextView mTvServiceName;
        LinearLayout mLlayItems;

        public MyHolder(View itemView) {
            super(itemView);
            // The icon image is set as this view's background in onBindViewHolder.
            mIvServiceImg = (ImageView) itemView.findViewById(R.id.iv_service_icon);
            mTvServiceName = (TextView) itemView.findViewById(R.id.tv_service_name);
            // This LinearLayout, not the item root, receives the click listener.
            mLlayItems = (LinearLayout) itemView.findViewById(R.id.llay_item);
        }
    }

    /**
     * This is the shared gate used by type "1", by type "2" id "2" and by type "3". It has three
     * outcomes. A user id of "0" shows the login dialog. A logged-in owner gets the "not open yet"
     * toast. A logged-in non-owner gets the "Sorry, you are not yet an owner" toast. No branch
     * starts an activity.
     */
    private void checkServiceAccess(Context context) {
        // The parameter shadows the adapter's context field. Every caller in the click listener
        // passes that field.
        if (AppConstants.userId_Community(context).equals("0")) {
            IsLoginDialog.LoginDialog(context);
        } else {
            if (AppConstants.isOwner(context)) {
                // Being an owner only changes which toast appears here. It does not unlock a
                // screen.
                ToastUtil.showToast(context, "暂未开放");
            } else {
                ToastUtil.showToast(context, "对不起，您还不是业主");
            }
        }
    }

}
