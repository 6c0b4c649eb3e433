/*
 * Lets a coach pick a certificate level and supply a certificate photo, then returns both to the
 * caller. The photo comes either from the gallery, turned into a file path through MediaStore, or
 * from the camera, which writes to a fixed file. That file is tracked across recreation through
 * the saved state. onActivityResult stores the path and shows a downsampled preview, and submit
 * finishes with RESULT_OK and extras level and path only when both are present.
 */
package com.torvolio.gqtteacher;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.torvolio.gqtteacher.activity.base.BaseActivity;
import com.torvolio.gqtteacher.utils.Constants;
import com.torvolio.gqtteacher.utils.ToastUtil;

import java.io.File;

/**
 * 类描述：教练证书<br>
 */
public class CredentialActivity extends BaseActivity implements View.OnClickListener {

    @InjectView(R.id.top_left_btn)
    ImageView imgTopLeft;
    @InjectView(R.id.top_title_view)
    TextView tvTopTitle;
    @InjectView(R.id.user_credential_level)
    TextView tvCredentialLevel;
    @InjectView(R.id.btn_submmit)
    Button btnSubmmit;
    @InjectView(R.id.user_credential)
    ImageView imgCredential;

    /**
     * Filesystem path of the chosen photo, set only by a successful camera or gallery result.
     * Submit requires it to be non-empty and returns it under the key path.
     */
    private String path;
    /**
     * Target of the last camera launch. The capture result is read back from this file, not from
     * the result intent. It is kept in the saved state, so a screen recreated while the camera
     * runs still finds it.
     */
    private File file;
    /**
     * Holds the last decoded preview. It is replaced on each successful decode and left as it is
     * when decoding returns null.
     */
    private Bitmap mUserHeadBitmap = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_credential_upload);
        ButterKnife.inject(this);
        addActivity(this);
        // Restores the camera target so a camera result that arrives after recreation still knows
        // which file to read. The key "file" matches the one written in onSaveInstanceState.
        if (savedInstanceState != null && savedInstanceState.getString("file") != null) {
            file = new File(savedInstanceState.getString("file"));
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (file != null) {
            outState.putString("file", file.getPath());
        }
    }

    @Override
    protected void initViews() {
        super.initViews();
        btnSubmmit.setOnClickListener(this);
        imgCredential.setOnClickListener(this);
        tvCredentialLevel.setOnClickListener(this);
        imgTopLeft.setOnClickListener(this);
        tvTopTitle.setText("教练等级");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.top_left_btn:
                onBackPressed();
                finish();
                break;
            case R.id.btn_submmit:
                // The level check runs before the photo check, so with neither set the user sees
                // the level message first. An empty level text blocks submission.
                if (TextUtils.isEmpty(tvCredentialLevel.getText())) {
                    ToastUtil.show("请选择等级！", true);
                    return;
                }
                if (TextUtils.isEmpty(path)) {
                    ToastUtil.show("请上传证书！", true);
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putString("level", tvCredentialLevel.getText().toString());
                bundle.putString("path", path);
                // The extras are added to the intent that started this screen, and that same
                // intent is passed back as the result data.
                setResult(RESULT_OK, getIntent().putExtras(bundle));
                finish();
                break;
            case R.id.user_credential:
                chooseUserPhoto();
                break;
            case R.id.user_credential_level:
                chooseLevel();
                break;
        }
    }

    private void chooseUserPhoto() {
        String[] srcs = getResources().getStringArray(R.array.select_photo);
        new AlertDialog.Builder(this).setItems(srcs, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // Items come from R.array.select_photo by position: 0 opens the gallery picker and
                // 1 opens the camera. Any other position does nothing.
                switch (which) {
                    case 0:
                        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        startActivityForResult(intent, Constants.PHOTO_GALLERY);
                        break;
                    case 1:
                        intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        // This local file shadows the field, hence the qualified assignment below.
                        // The field is set before launch so onSaveInstanceState can keep it if the
                        // screen is recreated while the camera runs.
                        File file = createPictureFile();
                        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
                        CredentialActivity.this.file = file;
                        startActivityForResult(intent, Constants.PHOTO_CAMERA);
                        break;
                }
            }
        }).create().show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK results are handled, so a cancelled pick or capture keeps the previous
        // path and preview. super is called in every case.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case Constants.PHOTO_CAMERA:
                    if (file != null) {
                        // The path is set before decoding, so it is kept even when createBitmap
                        // returns null and no preview appears.
                        path = file.getAbsolutePath();
                        mUserHeadBitmap = createBitmap(file.getAbsolutePath());
                        if (mUserHeadBitmap != null) {
                            imgCredential.setImageBitmap(mUserHeadBitmap);
                        }
                    }
                    break;
                case Constants.PHOTO_GALLERY:
                    if (data != null) {
                        Uri selectedImage = data.getData();
                        String[] filePathColumn = {MediaStore.Images.Media.DATA};
                        // The gallery URI is turned into a filesystem path through the MediaStore
                        // DATA column. That path is what gets returned on submit.
                        // No cursor or no row gives no path, and the earlier path and preview remain.
                        Cursor cursor = getContentResolver().query(selectedImage, filePathColumn, null, null, null);
                        if (cursor == null) {
                            break;
                        }
                        String picturePath = null;
                        try {
                            if (cursor.moveToFirst()) {
                                int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                                picturePath = cursor.getString(columnIndex);
                            }
                        } finally {
                            // Closing in finally releases the cursor even if reading the column
                            // throws.
                            cursor.close();
                        }
                        if (picturePath == null) {
                            break;
                        }
                        path = picturePath;
                        mUserHeadBitmap = createBitmap(path);
                        if (mUserHeadBitmap != null) {
                            imgCredential.setImageBitmap(mUserHeadBitmap);
                        }
                    }
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void chooseLevel() {
        final String[] selections = getResources().getStringArray(R.array.credential_level);
        new AlertDialog.Builder(this).setItems(selections, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                tvCredentialLevel.setText(selections[which]);
            }
        }).create().show();
    }

    private File createPictureFile() {
        File directroy = new File(Environment.getExternalStorageDirectory().getPath() + "/GQTTeacher");
        if (!directroy.exists()) {
            directroy.mkdirs();
        }
        // The file name is fixed, so every camera capture targets the same file and overwrites the
        // previous one.
        return new File(directroy, "temp_photo_0.jpg");
    }

    private Bitmap createBitmap(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // inSampleSize 4 decodes a quarter of the width and height, which is one sixteenth of the
        // pixels: a 4000x3000 photo becomes 1000x750. decodeFile returns null when the file cannot
        // be decoded.
        options.inSampleSize = 4;
        return BitmapFactory.decodeFile(path, options);
    }

}
