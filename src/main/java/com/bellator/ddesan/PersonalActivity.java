/*
 * Shows the signed-in customer's profile (nickname, phone, avatar and the plate of the latest
 * vehicle) and lets the user change the nickname, vehicle or avatar, or log out. After the views
 * are bound, initViews starts loadLoginInfo off the UI thread. On success, loadLoginInfo caches
 * the returned fields in accountPref, starts loadCars and posts showLoginInfo, while loadCars
 * turns off the loading state and posts showCarInfo for the last car. An avatar change runs
 * through activity results: request 1 (a picked image) or request 2 (a photo) leads to cropImage,
 * and the crop result with request 3 uploads the file at tempImagePath and redraws headImage.
 */
package com.bellator.ddesan;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import com.bellator.ddesan.api.ApiResponse;
import com.bellator.ddesan.api.RequestFactory;
import com.bellator.ddesan.prefs.AccountPref;
import com.bellator.ddesan.prefs.InterfacePref;
import com.pridevel.util.FileUtils;

import java.io.File;

import me.imid.swipebacklayout.lib.app.SwipeBackActivity;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.App;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.OnActivityResult;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.sharedpreferences.Pref;
import org.json.JSONArray;
import org.json.JSONObject;

// 个人中心
@EActivity(R.layout.activity_personal)
public class PersonalActivity extends SwipeBackActivity {
    @App
    MainApplication app;
    
    @Pref
    InterfacePref appPref;
    @Pref
    AccountPref accountPref;
    
    @Bean
    RequestFactory api;
    
    /**
     * Single scratch file shared by the avatar steps. onPhotoTaken crops it, cropImage writes its
     * output back to it, and uploadIcon sends it.
     */
    private final static String tempImagePath = MainApplication.APP_DIR + "_temp.jpg";
    
    /**
     * Uri form of tempImagePath, computed once per instance when the field is initialized.
     */
    Uri tempImageUri = Uri.fromFile(new File(tempImagePath));
    
    @ViewById(R.id.nickname)
    TextView nickname ;
    @ViewById(R.id.log_on_phone_number)
    TextView phoneNumber;
    @ViewById(R.id.my_head_image)
    ImageView headImage;
    @ViewById(R.id.plate_number)
    TextView plateNumber;
    
    /**
     * cars holds the latest car list from the server. lastCar is the final element of that list,
     * stays null until a non-empty list arrives, and is handed to the vehicle screen.
     */
    private JSONArray cars;
    private JSONObject lastCar;
    
    /**
     * Built once in initViews and reused for every head_view click.
     */
    private AlertDialog headDialog;
    
    @AfterInject
    protected void initApp() {
        // Registers with the application after injection and before the views exist. It is paired
        // with removeActivity in onDestroy.
        app.addActivity(this);
    }
    
    /**
     * Request code 0 is used by both the nickname screen and the vehicle screen, so a RESULT_OK
     * return from either reloads the login info and the cars.
     */
    @OnActivityResult(0)
    protected void onNicknameChanged (int resultCode) {
        if (resultCode == RESULT_OK){
            loadLoginInfo();
        }
    }
    
    @OnActivityResult(1)
    protected void onPickImageResult (int resultCode, Intent data) {
        if (RESULT_OK == resultCode && null != data) {
            // FileUtils.getPath turns the picked content Uri into a file path, which is wrapped
            // again as a file Uri for the crop intent.
            cropImage(Uri.fromFile(new File(FileUtils.getPath(PersonalActivity.this, data.getData()))));
        }   
    }
    
    @OnActivityResult(2)
    protected void onPhotoTaken(int resultCode) {
        if (RESULT_OK == resultCode) {
            // The photo is cropped from tempImagePath, and the crop output overwrites that same
            // file.
            cropImage(tempImageUri);
        }
    }
    /**
     * 裁切图片
     */
    private void cropImage(Uri imageUri) {
        // Asks an external crop activity for a 320x320 square JPEG. The result is written to
        // tempImageUri rather than returned in the intent (return-data is false), so uploadIcon
        // can read it from disk when request code 3 comes back.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(imageUri, "image/*");
        intent.putExtra("crop", "circle");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 320);
        intent.putExtra("outputY", 320);
        intent.putExtra("scale", true);
        // Uri type
        intent.putExtra(MediaStore.EXTRA_OUTPUT, tempImageUri);
        intent.putExtra("return-data", false);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString()); // JPEG, PNG
        intent.putExtra("noFaceDetection", true); //no face detection
        startActivityForResult(intent, 3);
    }
    
    @UiThread
    protected void showCarInfo(JSONObject carinfo){
        Log.i("Carinfo", carinfo.toString());
            StringBuffer plate_number = new StringBuffer();
            String plate = carinfo.optString("car_number");
            // A missing key (empty from optString), an empty string or the literal text "null" all
            // clear the plate field.
            if ("null".equals(plate)||(TextUtils.isEmpty(plate)))
                plateNumber.setText("");
            else
            {
               plate_number.append(plate);
               plateNumber.setText(plate_number);
            }
            
    }
    @AfterViews
    protected void initViews() {
        // Loading stays on until loadCars finishes or a failure branch of loadLoginInfo turns it
        // off.
        setLoading(true, R.string.progressing);
        
        loadLoginInfo();
        // Shows the cached icon at once; showLoginInfo redraws it after the fresh icon has been
        // stored.
        app.getSdkClient().displayImage(accountPref.getIcon().get(), headImage);
       
        // Item clicks on the avatar dialog are handled by PersonalPhotoDialogListener.
        headDialog = new AlertDialog.Builder(this)
          .setTitle(R.string.modify_head)
          .setItems(R.array.head_uploads_arry, new PersonalPhotoDialogListener(this))
          .create();
    }

    @Background
    protected void loadLoginInfo() {
        try {
            ApiResponse response = api.newRequest("customer/get_login_info").execute();
            if (TextUtils.equals(response.getStatus(), "OK")) {
                // Car loading is a separate background task started before the prefs are written.
                // Its branches are what turn off the loading indicator on this success path.
                loadCars();
                JSONObject userInfo = response.getDataObject();
                
                String nickname = userInfo.optString("nick_name");
                String name = userInfo.optString("name");
                // Caches the profile. nickname and name map the literal "null" to empty; the other
                // fields are stored as optString returns them, which is empty when a key is
                // absent.
                accountPref.edit()
                    .userInfo().put(userInfo.toString())
                    .nickname().put("null".equals(nickname)?"":nickname)
                    .name().put("null".equals(name)?"":name)
                    .phone().put(userInfo.optString("phone"))
                    .qr().put(userInfo.optString("qr"))
                    .token().put(userInfo.optString("token"))
                    .icon().put(userInfo.optString("icon"))
                    .apply();
                // showLoginInfo reads the icon from accountPref, so it must run after apply()
                // above.
                showLoginInfo(response.getDataObject());
            } else if (TextUtils.equals("ERR007", response.getCode())) { 
                setLoading(false, null);
                app.showAlertAndClear(response.getMsg(), this, true);
                
             } else {
                setLoading(false, response.getMsg());
            }
        } catch (Exception e) {
            // Any exception, whether from the network or from JSON, ends loading with the generic
            // internet error.
            Log.e(getClass().getSimpleName(), "getLoginInfo Exception", e);
            setLoading(false, R.string.internet_error);
        }
    }
    
    @UiThread
    protected void showLoginInfo(JSONObject userInfo) {
        if (null != userInfo) {
            String nickname = userInfo.optString("nick_name");
            // Falls back to the phone number when there is no usable nickname.
            if (TextUtils.isEmpty(nickname)||("null".equals(nickname)))
                this.nickname.setText(userInfo.optString("phone"));
            else
                this.nickname.setText(userInfo.optString("nick_name"));
            this.phoneNumber.setText(userInfo.optString("phone"));
            app.getSdkClient().displayImage(accountPref.getIcon().get(), headImage);
        }
    }

    @Background
    protected void loadCars() {
        try {
            ApiResponse response = api.newRequest("customer/get_customer_cars").execute();
            if (TextUtils.equals(response.getStatus(), "OK")) {
                this.cars = response.getDataArray();
               
               // An empty list leaves lastCar and the plate text as they were.
               if ( cars.length()>0){
                   // Takes the last array element as the current car; for example, with three cars
                   // this reads index 2.
                   lastCar = this.cars.optJSONObject(this.cars.length() - 1);
             
                   if (null == lastCar) {
                      // A non-object element becomes an empty object, which showCarInfo renders as
                      // a blank plate.
                      lastCar = new JSONObject();
                     }
                   showCarInfo(lastCar);
               }
                // Ends the loading begun in initViews, whether or not any car was found.
                setLoading(false, null);
            } else if (TextUtils.equals("ERR007", response.getCode())) { 
                setLoading(false, null);
                app.showAlertAndClear(response.getMsg(), this, true);
            } else {
                setLoading(false, response.getMsg());
            }
        } catch (Exception e) {
            Log.e(getClass().getSimpleName(), "get vehicle info Exception", e);
            setLoading(false, R.string.internet_error);
        }
    }
    @Click(R.id.head_view)
    protected void showHeadDialog() {
        headDialog.show();
    }

    @Click(R.id.nickname_view)
    protected void onNicknameClick() {
        ChangeNicknameActivity_.intentBuilder(this).startForResult(0);
    }

    @Click(R.id.plate_number_view)
    protected void onPlateClick() {
        FillVehicleInfoActivity_
            .intentBuilder(this)
            .withExtraVehicleInfo(null == lastCar ? null : lastCar.toString())
            .startForResult(0);
    }
    
    @Click(R.id.topbar_back)
    protected void onBackClick() {
        finish();
    }

    @Click(R.id.quit_login_button)
    protected void logout() {
        // Both preference stores are cleared before the app logs out and restarts.
        appPref.clear();
        accountPref.clear();
        app.logoutAndRestart(this);
    }
    
    @Background
    @OnActivityResult(3)
    protected void uploadIcon(int resultCode) {
        // Only RESULT_OK from the crop leads to an upload; any other result leaves the scratch
        // file unsent.
        if (RESULT_OK == resultCode) {
            setLoading(true, R.string.progressing);
            try {
                // Sends the cropped file as the multipart field "icon". The icon value the server
                // returns replaces the cached one before it is redisplayed.
                ApiResponse response = api.newRequest("customer/upload_icon").addFile("icon", tempImagePath).execute();
                if (TextUtils.equals(response.getStatus(), "OK")) {
                    accountPref.edit().icon().put(response.getDataObject().optString("icon")).apply();
                    app.getSdkClient().displayImage(accountPref.getIcon().get(), headImage);
                    setLoading(false, null);
                } else if (TextUtils.equals("ERR007", response.getCode())) { 
                    setLoading(false, null);
                    app.showAlertAndClear(response.getMsg(), this, true);
                } else {
                    setLoading(false, response.getMsg());
                }
            } catch (Exception e) {
                Log.e(getClass().getSimpleName(), "get vehicle info Exception", e);
                setLoading(false, R.string.internet_error);
            }
        }
    }
    
    @Override
    protected void onDestroy() {
        // Unregisters before the base teardown, mirroring initApp.
        app.removeActivity(this);
        super.onDestroy();
    }

}
