/*
 * Shows and edits the signed-in user's profile: name, surname, email, birthday, gender and avatar.
 * onCreateView binds the views, fills them from the user details in StorageUtil, and applies
 * localized texts, fonts and bottom padding. Saving sends the edited fields through ApiRequests,
 * and on success onProfileSaveCompleted writes them back to storage and leaves the screen.
 * Changing the photo checks the storage permission and opens ImageCropHelper, and the path it
 * returns is shown and uploaded with FileUploader. userProfile is loaded once in onCreateView and
 * is read by the fill, gender, save and store steps.
 */
package fragments.MainActivityFragments;

import activity.MainActivity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import api.ApiInterface;
import api.ApiRequests;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;

import fragments.SettingsActivityFragments.ChangeGenderFragment;
import fragments.SettingsActivityFragments.ChangePasswordFragment;

import helpers.BirthdayPicker;
import helpers.Consts;
import helpers.FileUploader;
import helpers.ImageCropHelper;
import helpers.StorageUtil;
import helpers.Utils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import mall.tv.R;

import models.ActionResponseModel;
import models.ProfileModel;
import models.account.UserProfileModel;

import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

/**
 * Set as the profile delegate of each ApiRequests created in setSaveText, so save results come
 * back to this instance through onProfileSaveCompleted.
 */
public class ProfileFragment extends Fragment implements ApiInterface.ProfileDelegate {

    /**
     * Used as the request code when starting ImageCropHelper, and onActivityResult compares the
     * returned result code against it.
     */
    public static final int REQUEST_CODE_UPDATE_PIC = 1337;
    /**
     * Static, so all instances share it; onCreateView reassigns it each time, and the
     * BirthdayPicker callback and the save path use whichever view was bound last.
     */
    private static TextView dateOfBirthText;
    @BindView(R.id.progress_upload)
    ProgressBar progress_upload;
    @BindView(R.id.titleTxt)
    TextView titleTxt;
    @BindView(R.id.saveProfileTxt)
    TextView saveProfileTxt;
    @BindView(R.id.nameHeaderTxt)
    TextView nameHeaderTxt;
    @BindView(R.id.surnameHeaderTxt)
    TextView surnameHeaderTxt;
    @BindView(R.id.emailHeaderTxt)
    TextView emailHeaderTxt;
    @BindView(R.id.dateOfBirthHeaderTxt)
    TextView dateOfBirthHeaderTxt;
    @BindView(R.id.genderHeaderTxt)
    TextView genderHeaderTxt;
    @BindView(R.id.changepasswordHeaderTt)
    TextView changePasswordHeaderTxt;
    @BindView(R.id.saveProfileCardView)
    CardView saveProfileCardView;
    @BindView(R.id.nameEditText)
    EditText nameEditText;
    @BindView(R.id.surnameEditText)
    EditText surnameEditText;
    @BindView(R.id.emailEditText)
    EditText emailEditText;
    @BindView(R.id.changePasswordEditText)
    EditText changePasswordEditText;
    @BindView(R.id.selectedGenderTxt)
    TextView selectedGenderTxt;

    @BindView(R.id.profileContainer)
    LinearLayout profileContainer;

    @BindView(R.id.profilePicImg)
    SimpleDraweeView profilePicImg;

    /**
     * Set in setSaveText to name, a space and surname, so "Ann" and "Lee" give "Ann Lee", and two
     * empty fields give a single space. onProfileSaveCompleted stores this same value.
     */
    private String fullName;
    private static final int PERMISSION_REQUEST_CODE = 1;
    /**
     * Null when the stored user details could not be loaded, and in that case the form keeps its
     * layout defaults.
     */
    private ProfileModel userProfile;

    /**
     * The views must be bound and dateOfBirthText looked up before initDefaultViews writes to
     * them. initDefaultViews must also run before setGender, which falls back to
     * userProfile.gender.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_profile, container, false);
        ButterKnife.bind(this, view);
        dateOfBirthText = view.findViewById(R.id.dateOfBirthText);

        initDefaultViews();

        initLocalizations();

        initFontSettings();

        initPadding();

        setGender();

        return view;
    }

    /**
     * Any failure while loading, such as loadUserDetails returning null, is printed and leaves
     * userProfile null. A field is set only when its value is non-empty, so blank values never
     * replace the layout text.
     */
    private void initDefaultViews() {
        try {
            StorageUtil storageUtil = new StorageUtil(getContext());
            UserProfileModel userProfileModel = storageUtil.loadUserDetails();
            userProfile = userProfileModel.profile;
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (userProfile != null) {
            if (userProfile.userAvatar != null && !userProfile.userAvatar.isEmpty()) {
                profilePicImg.setImageURI(Uri.parse(userProfile.userAvatar));
            }

            if (userProfile.name != null && !userProfile.name.isEmpty()) {
                nameEditText.setText(userProfile.name);

            }

            if (userProfile.surname != null && !userProfile.surname.isEmpty()) {
                surnameEditText.setText(userProfile.surname);
            }

            if (userProfile.email != null && !userProfile.email.isEmpty()) {
                emailEditText.setText(userProfile.email);
            }

            // With no birthday the field shows the localized choose prompt, or nothing if that
            // string is missing. A stored birthday keeps only the text before the first "T", so
            // "1990-05-12T00:00:00" shows as "1990-05-12".
            if (userProfile.birthday == null) {
                if (Utils.localizations.appChoose != null) {
                    dateOfBirthText.setText(Utils.localizations.appChoose);
                } else {
                    dateOfBirthText.setText("");
                }
            } else {
                dateOfBirthText.setText(userProfile.birthday.split("T")[0]);
            }
        }
    }

    /**
     * The bottom padding is 75dp while MainActivity reports a video open and 30dp otherwise,
     * converted to pixels. The cast means the host activity must be a MainActivity.
     */
    public void initPadding() {
        if (getActivity() == null) return;
        if (getContext() == null) return;

        int padding = 0;

        if (((MainActivity) getActivity()).isVideoOpen) {
            padding = Utils.getPixelFromDP(getContext(), 75);
        } else {
            padding = Utils.getPixelFromDP(getContext(), 30);
        }

        profileContainer.setPadding(0, 0, 0, padding);
    }

    private void initLocalizations() {
        Utils.setLocalizationText(titleTxt, Utils.localizations.appProfileTitle, null);
        Utils.setLocalizationText(saveProfileTxt, Utils.localizations.appSave, null);

        Utils.setLocalizationText(nameHeaderTxt, Utils.localizations.appName, null);
        Utils.setLocalizationText(surnameHeaderTxt, Utils.localizations.appSurname, null);
        Utils.setLocalizationText(emailHeaderTxt, Utils.localizations.appEmail, null);
        Utils.setLocalizationText(dateOfBirthHeaderTxt, Utils.localizations.appDateOfBirth, null);
        Utils.setLocalizationText(genderHeaderTxt, Utils.localizations.appSex, null);
        Utils.setLocalizationText(changePasswordHeaderTxt, Utils.localizations.appChangePassword, null);
    }

    private void initFontSettings() {
        Utils.setMultipleFontSettings5(nameHeaderTxt, surnameHeaderTxt, emailHeaderTxt, dateOfBirthHeaderTxt, genderHeaderTxt, changePasswordHeaderTxt);
        Utils.setMultipleFontSettings7(nameEditText, surnameEditText, emailEditText, dateOfBirthText, selectedGenderTxt, changePasswordEditText, saveProfileTxt, titleTxt);
    }

    /**
     * The gender code is chosen in order: the one in StorageUtil, then the profile's, then "o". It
     * is lowercased, so "M" shows the male text, and any code other than m, f or o leaves
     * selectedGenderTxt as it was.
     */
    private void setGender() {
        if (Utils.localizations == null) return;
        String gender;
        gender = new StorageUtil(getContext()).loadGender();

        if (gender == null || gender.isEmpty()) {
            if (userProfile != null && userProfile.gender != null && !userProfile.gender.isEmpty()) {
                gender = userProfile.gender;
            } else {
                gender = "o";
            }
        }

        switch (gender.toLowerCase()) {
            case "m":
                selectedGenderTxt.setText(Utils.localizations.appMale);
                break;

            case "f":
                selectedGenderTxt.setText(Utils.localizations.appFemale);
                break;

            case "o":
                selectedGenderTxt.setText(Utils.localizations.appOther);
                break;
        }
    }

    public void showCalendar() {
        if (getActivity() == null) return;
        BirthdayPicker materialDialogFragment = new BirthdayPicker(getActivity(), birthDate -> {
            dateOfBirthText.setText(birthDate);
        });
        materialDialogFragment.show(getActivity().getSupportFragmentManager(), BirthdayPicker.class.getSimpleName());
    }

    /**
     * Returns false when the fragment is detached or the check throws, which sends the caller to
     * requestPermission.
     */
    private boolean checkPermission() {
        try {
            if (getContext() == null) return false;
            int result = ContextCompat.checkSelfPermission(getContext(), WRITE_EXTERNAL_STORAGE);
            return result == PackageManager.PERMISSION_GRANTED;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    private void requestPermission() {
        try {
            if (getActivity() == null) return;
            ActivityCompat.requestPermissions(getActivity(), new String[]{WRITE_EXTERNAL_STORAGE}, PERMISSION_REQUEST_CODE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The decoded bitmap is shown before the upload starts, so the new picture appears even if the
     * upload later fails. A null path does nothing.
     */
    private void showCroppedImage(String filePath) {
        if (filePath != null) {
            Bitmap myBitmap = BitmapFactory.decodeFile(filePath);
            profilePicImg.setImageBitmap(myBitmap);
            uploadPicture(filePath);
        }
    }

    /**
     * The bar runs from 0 to 100 and takes currentpercent directly, so the uploader's values must
     * fall in that range. The bar is hidden on finish or on error.
     */
    public void uploadPicture(String path) {
        File file = new File(path);
        progress_upload.setProgress(0);
        progress_upload.setMax(100);
        progress_upload.setVisibility(View.VISIBLE);

        FileUploader uploader = new FileUploader();

        uploader.uploadFiles(file, new FileUploader.FileUploaderCallback() {
            @Override
            public void onError(String message) {
                try {
                    Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
                    progress_upload.setVisibility(View.GONE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Clears the cached Consts.userProfileModel and Fresco's image cache whatever
            // actionResponse says, so the next load fetches the profile and avatar again. Only the
            // view access is wrapped in try.
            @Override
            public void onFinish(ActionResponseModel actionResponse) {
                Consts.userProfileModel = null;
                Utils.clearFrescoCache();
                try {
                    progress_upload.setVisibility(View.GONE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onProgressUpdate(int currentpercent, int totalpercent, int msgType) {
                progress_upload.setProgress(currentpercent);
                Log.e("Progress Status", currentpercent + " " + totalpercent + " " + msgType);
            }
        });
    }

    /**
     * Hides the keyboard before popping the back stack. Any exception from either step is ignored
     * and the screen stays open.
     */
    @OnClick(R.id.mallLogoImg)
    public void backButtonClickListener() {
        if (getActivity() == null) return;
        try {
            Utils.hideKeyboard(getActivity());
            ((MainActivity) getActivity()).getSupportFragmentManager().popBackStack();
        } catch (Exception e) {

        }
    }

    @OnClick(R.id.dateOfBirthText)
    public void dateOfBirthClickListener() {
        showCalendar();
    }

    /**
     * Shows MainActivity's loader and sends the form, and only onProfileSaveCompleted turns the
     * loader off again. No field is checked here, so an empty name, surname or email is sent as an
     * empty string.
     */
    @OnClick({R.id.saveProfileCardView, R.id.saveProfileTxt})
    public void setSaveText() {
        if (getActivity() != null) {
            Utils.hideKeyboard(getActivity());
        }

        String name = nameEditText.getText().toString();
        String surname = surnameEditText.getText().toString();
        fullName = name + " " + surname;
        String email = emailEditText.getText().toString();

        Calendar selectedCal = Calendar.getInstance();
        // The date is built from BirthdayPicker's static fields once a date was picked; until then
        // the stored birthday is sent as it is.
        selectedCal.set(BirthdayPicker.GLOBAL_YEAR, BirthdayPicker.GLOBAL_MOTH, BirthdayPicker.GLOBAL_DAY);
        // Calendar.set takes a zero-based month, so GLOBAL_MOTH is read that way: year 1990, month
        // 4 and day 12 format as "1990-05-12".
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        String birthday = BirthdayPicker.GLOBAL_YEAR > 0 ? sdf.format(selectedCal.getTime()) : (userProfile != null ? userProfile.birthday : null);

        ((MainActivity) getActivity()).mallLoader(true);
        ApiRequests mApi = new ApiRequests();
        mApi.setProfileDelegate(this);
        mApi.saveProfile(getContext(), fullName, name, surname, email, birthday);
    }

    /**
     * Opens ChangeGenderFragment on top through MainActivity.addFragment, using its class name as
     * the back stack name. onResume reads the gender again when this screen returns.
     */
    @OnClick(R.id.genderLayout)
    public void genderLayoutClicked() {
        if (getActivity() == null) return;
        Fragment addFragment = new ChangeGenderFragment();
        String backStateName = addFragment.getClass().getSimpleName();
        ((MainActivity) getActivity()).addFragment(addFragment, backStateName);
    }

    @OnClick(R.id.changePhotoTxt)
    public void changePhotoTxtClicked() {
        // Without the permission, only the system prompt is shown and the gallery is not opened,
        // so the user has to tap again after granting it.
        if (checkPermission()) {
            openGalleryChooser();
        } else {
            requestPermission();
        }
    }

    /**
     * Sets MainActivity.selectedFragment to this before launching ImageCropHelper in gallery mode.
     * The activity is started from the fragment, so its result arrives in this fragment's
     * onActivityResult.
     */
    public void openGalleryChooser() {
        if (getActivity() == null) return;
        ((MainActivity) getActivity()).selectedFragment = this;
        Intent intent = new Intent(getActivity(), ImageCropHelper.class);
        intent.putExtra("ACTION", "action-gallery");
        startActivityForResult(intent, REQUEST_CODE_UPDATE_PIC);
    }

    @OnClick({R.id.changePasswordLayout, R.id.changePasswordLayoutContainer, R.id.changePasswordTxt, R.id.changePasswordEditText})
    void changePwLayoutClicked() {
        if (getActivity() == null) return;
        Fragment addFragment = new ChangePasswordFragment();
        String backStackName = addFragment.getClass().getSimpleName();
        ((MainActivity) getActivity()).addFragment(addFragment, backStackName);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The path is read only when resultCode equals REQUEST_CODE_UPDATE_PIC, so ImageCropHelper
        // must finish with that value as its result code. A null data throws and is caught, and a
        // null path is ignored by showCroppedImage.
        if (resultCode == REQUEST_CODE_UPDATE_PIC) {
            try {
                String myPath = data.getStringExtra("image-path");
                showCroppedImage(myPath);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * On success the stored profile is rebuilt from the current field values and written back. The
     * avatar is copied from userProfile, which is null if loading failed in initDefaultViews; the
     * outer catch then swallows the exception and the loader stays on. A request that reaches the
     * server but returns success false, or that fails, hides the loader and leaves the screen open.
     */
    @Override
    public void onProfileSaveCompleted(boolean success, ActionResponseModel actionResponse, String error) {
        if (getActivity() == null) return;
        if (success) {
            if (actionResponse.success) {
                try {
                    StorageUtil storageUtil = new StorageUtil(getContext());
                    UserProfileModel userProfileModel = storageUtil.loadUserDetails();

                    userProfileModel.profile.fullName = fullName;
                    userProfileModel.profile.name = nameEditText.getText().toString();
                    userProfileModel.profile.surname = surnameEditText.getText().toString();
                    userProfileModel.profile.email = emailEditText.getText().toString();
                    // The on-screen birthday text replaces the stored one only while
                    // BirthdayPicker.GLOBAL_YEAR is positive. That text is what the picker
                    // callback wrote, which can differ from the yyyy-MM-dd value that was sent.
                    userProfileModel.profile.birthday = BirthdayPicker.GLOBAL_YEAR > 0 ? dateOfBirthText.getText().toString() : userProfileModel.profile.birthday;
                    userProfileModel.profile.userAvatar = userProfile.userAvatar;
                    // A gender in StorageUtil replaces the profile's, the same order setGender
                    // uses to display it.
                    if (new StorageUtil(getContext()).loadGender() != null) {
                        userProfileModel.profile.gender = new StorageUtil(getContext()).loadGender();
                    }

                    try {
                        // The details are loaded again and only their profile is replaced, so the
                        // rest of the stored user is kept. A failure here is printed, and the
                        // screen still closes.
                        UserProfileModel user = new StorageUtil(getContext()).loadUserDetails();
                        user.profile = userProfileModel.profile;
                        new StorageUtil(getContext()).storeUserDetails(user);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    ((MainActivity) getActivity()).mallLoader(false);
                    ((MainActivity) getActivity()).getSupportFragmentManager().popBackStack();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                ((MainActivity) getActivity()).mallLoader(false);
                // In both failure cases the loader is hidden and a generic toast is shown, and the
                // form keeps the values that were entered.
                Utils.toastMsgShort(getContext(), Utils.localizations.appSomethingWentWrong);
            }
        } else {
            try {
                if (getActivity() == null) return;
                ((MainActivity) getActivity()).mallLoader(false);
                Utils.toastMsgShort(getContext(), Utils.localizations.appSomethingWentWrong);
            } catch (Exception e) {

            }
        }
    }

    /**
     * Once attached, every branch hides the loader. On success it clears the cached profile and
     * Fresco's cache, as the uploader's onFinish does.
     */
    @Override
    public void onImageUpdateCompleted(boolean success, ActionResponseModel actionResponse, String error) {
        if (getContext() == null || getActivity() == null) return;

        if (success) {
            if (actionResponse.success) {
                Consts.userProfileModel = null;
                Utils.clearFrescoCache();
                Utils.toastMsgShort(getContext(), Utils.localizations.appImageChangedSuccessful);
            } else {
                Utils.toastMsgShort(getContext(), Utils.localizations.appImageChangedFailed);
            }
        } else {
            Utils.toastMsgShort(getContext(), Utils.localizations.appImageChangedFailed);
        }

        ((MainActivity) getActivity()).mallLoader(false);
    }

    /**
     * setGender runs again so a gender stored while another screen was on top is shown on return.
     */
    @Override
    public void onResume() {
        super.onResume();
        setGender();
    }
}
