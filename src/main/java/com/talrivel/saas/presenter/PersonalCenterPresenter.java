/*
 * Backs the profile screen. It edits nickname, gender and birthday, uploads avatar image files,
 * saves an avatar value and loads the user's profile. The text requests sign a parameter map built
 * in the shared ParameterUtils builder and call ChangeUserInfoModel or PersonalCenterModel. The
 * upload instead packs key, sign, timestamp, user id and the files into multipart parts. Three of
 * the four requests show a loading view first, and most result paths switch back to the content
 * view.
 */
package com.talrivel.saas.presenter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.talrivel.saas.base.BasePresenter;
import com.talrivel.saas.contract.PersonalCenterContract;
import com.talrivel.saas.entity.ImgEntity;
import com.talrivel.saas.entity.PublicEntity;
import com.talrivel.saas.model.ChangeUserInfoModel;
import com.talrivel.saas.model.PersonalCenterModel;
import com.talrivel.saas.util.Constant;
import com.talrivel.saas.util.ParameterUtils;
import com.talrivel.saas.util.PreferencesUtils;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 我的资料界面
 */
public class PersonalCenterPresenter extends BasePresenter<PersonalCenterContract.View> implements PersonalCenterContract.Presenter {

    private final PersonalCenterModel personalCenterModel;
    private final ChangeUserInfoModel changeUserInfoModel;
    /**
     * Used by getUserInfo to read the stored user id.
     */
    private final Context mContext;


    public PersonalCenterPresenter(Context mContext) {
        this.personalCenterModel = new PersonalCenterModel();
        this.changeUserInfoModel = new ChangeUserInfoModel();
        this.mContext = mContext;
    }

    /**
     * 修改用户信息
     *
     * @param nickname
     * @param gender
     * @param birthday
     */
    @Override
    public void updateUserInfo(String nickname, String gender, String birthday) {
        // Loading is shown before the parameters are built. Every callback path here calls
        // showContentView, so loading ends whatever the outcome.
        mView.showLoadingView();
        //封装请求参数
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", String.valueOf(PreferencesUtils.getLong(context, Constant.USERIDKEY)));
        // Only non-empty values are added to the signed map, so an empty field is left out of the
        // signature.
        if (!TextUtils.isEmpty(birthday)) {
            ParameterUtils.putParams("birthday", birthday);
        }
        if (!TextUtils.isEmpty(nickname)) {
            ParameterUtils.putParams("nickname", nickname);
        }
        if (!TextUtils.isEmpty(gender)) {
            ParameterUtils.putParams("gender", gender);
        }
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        String sign = ParameterUtils.getSign(paramsMap);
        String timestamps = paramsMap.get(Constant.TIME_STAMP);
        String privateKey = "YOUR_PRIVATE_KEY";
        String userId = String.valueOf(PreferencesUtils.getLong(context, Constant.USERIDKEY));


        // The model receives nickname, gender and birthday as given, empty or not, and two further
        // arguments are passed as null.
        addSubscription(changeUserInfoModel.updateUserInfo(privateKey, sign, timestamps, userId, nickname, null, gender, birthday, null)
                .subscribe(new Consumer<PublicEntity>() {
                    @Override
                    public void accept(PublicEntity changeUserInfo) throws Exception {
                        // On success the view switches to content and then gets applyResult. On
                        // failure the server's message is shown.
                        if (changeUserInfo.isSuccess()) {
                            mView.showContentView();
                            mView.applyResult();
                        } else {
                            mView.showDataError(changeUserInfo.getMessage());
                            mView.showContentView();
                        }

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mView.showDataError("修改个人信息异常,请稍后重试");
                        Log.e("zqerror", "修改个人信息异常:" + throwable.getMessage());
                        mView.showContentView();
                    }
                }));
    }

    /**
     * 上传头像到服务器
     *
     * @param files
     */
    @Override
    public void updateImg(ArrayList<File> files) {
        // files.get(0) needs a non-empty list. An empty list throws IndexOutOfBoundsException
        // before any request is built.
        Log.i("wtf", "files:" + files.size());
        Log.i("wtf", "file path:" + files.get(0).getAbsolutePath());
        //封装请求参数
        ParameterUtils.resetParams();
        // The sign covers params and userId, and the timestamp is read from the same map. The same
        // two values are repeated below as plain form fields, so the fields sent match the values
        // signed.
        ParameterUtils.putParams("params", "avatar");
        ParameterUtils.putParams("userId", String.valueOf(PreferencesUtils.getLong(context, Constant.USERIDKEY)));
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        MultipartBody.Builder builder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)//表单类型
                .addFormDataPart("privateKey", "YOUR_PRIVATE_KEY")
                .addFormDataPart("sign", ParameterUtils.getSign(paramsMap))
                .addFormDataPart("timestamps", paramsMap.get(Constant.TIME_STAMP))
                .addFormDataPart("userId", String.valueOf(PreferencesUtils.getLong(context, Constant.USERIDKEY)))
                .addFormDataPart("params", "avatar");
        // Each file becomes its own part under the field name "fileupload", with its file name.
        // For example, two files give two parts after the five text parts.
        for (int i = 0; i < files.size(); i++) {
            RequestBody body = RequestBody.create(MediaType.parse("multipart/form-data"), files.get(i));
            builder.addFormDataPart("fileupload", files.get(i).getName(), body);
        }

        // Only the parts of the built body are kept, and the model receives them as a list.
        List<MultipartBody.Part> parts = builder.build().parts();
        addSubscription(personalCenterModel.updateImg(parts)
                .subscribe(new Consumer<ImgEntity>() {
                    @Override
                    public void accept(ImgEntity imgEntity) throws Exception {
                        if (imgEntity.isSuccess()) {
                            mView.updateImg(imgEntity);
                            mView.showContentView();
                        } else {
                            // On an unsuccessful upload only the error is shown, and
                            // showContentView is not called on this path.
                            mView.showDataError(imgEntity.getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mView.showDataError("头像上传错误,请重试");
                        Log.e("zqerror", "头像上传异常:" + throwable.getMessage());
                        mView.showContentView();

                    }
                }));
    }

    /**
     * 更新头像
     *
     * @param avatar
     */
    @Override
    public void updateUserAvatar(String avatar) {
        // Loading is shown first. Each result path calls showContentView.
        mView.showLoadingView();
        //封装请求参数
        ParameterUtils.resetParams();
        // avatar is added without the emptiness check that updateUserInfo applies to its fields.
        ParameterUtils.putParams("userId", String.valueOf(PreferencesUtils.getLong(context, Constant.USERIDKEY)));
        ParameterUtils.putParams("avatar", avatar);
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        String sign = ParameterUtils.getSign(paramsMap);
        String timestamps = paramsMap.get(Constant.TIME_STAMP);
        String privateKey = "YOUR_PRIVATE_KEY";
        String userId = String.valueOf(PreferencesUtils.getLong(context, Constant.USERIDKEY));
        addSubscription(personalCenterModel.updateUserAvatar(privateKey, sign, timestamps, userId, avatar)
                .subscribe(new Consumer<PublicEntity>() {
                    @Override
                    public void accept(PublicEntity publicEntity) throws Exception {
                        if (publicEntity.isSuccess()) {
                            // The view gets the generic PublicEntity; the avatar value itself is
                            // not handed back here.
                            mView.showDataSuccess(publicEntity);
                            mView.showContentView();
                        } else {
                            mView.showDataError(publicEntity.getMessage());
                            mView.showContentView();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mView.showDataError("头像修改失败,请稍后重试");
                        Log.e("zqerror", "头像修改异常:" + throwable.getMessage());
                        mView.showContentView();
                    }
                }));
    }

    /**
     * 获取用户信息
     */
    @Override
    public void getUserInfo() {

        // Unlike the other methods, this read gives Constant.USERDEFAULTID as a fallback when no
        // id is stored, so the request always carries a user id.
        long userId = PreferencesUtils.getLong(mContext, Constant.USERIDKEY, Constant.USERDEFAULTID);

        mView.showLoadingView();
        /*封装请求参数*/
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", String.valueOf(userId));
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        String sign = ParameterUtils.getSign(paramsMap);
        String timestamps = paramsMap.get(Constant.TIME_STAMP);
        String privateKey = "YOUR_PRIVATE_KEY";
        addSubscription(personalCenterModel.getPersonalData(privateKey, sign, timestamps, String.valueOf(userId))
                .subscribe(new Consumer<PublicEntity>() {
                    @Override
                    public void accept(PublicEntity publicEntity) throws Exception {
                        if (publicEntity.isSuccess()) {
                            // On success the order is showDataSuccess, then showContentView, then
                            // applyResult.
                            mView.showDataSuccess(publicEntity);
                            mView.showContentView();
                            mView.applyResult();
                        } else {
                            mView.showDataError(publicEntity.getMessage());
                            mView.showContentView();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // A fixed message is shown to the user; the exception text only reaches
                        // the log.
                        mView.showDataError("更新个人数据异常,请稍后重试");
                        Log.e("zqerror", "更新个人数据异常:" + throwable.getMessage());
                        mView.showContentView();
                    }
                }));
    }
}
