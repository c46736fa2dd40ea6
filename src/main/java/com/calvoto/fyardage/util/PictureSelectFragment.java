/*
 * Runs a photo-pick flow and reports the outcome as a broadcast: a chooser dialog starts either
 * the camera, which writes to a temp file, or the gallery, whose picked image UriToFileTask copies
 * into that same temp file. Unless isAfterCrop is false, the image then goes to the system crop
 * activity, which writes a "_crop" file. ImagePreProcessingTask rotates and rewrites the image as
 * "result_<name>" in the app cache. sendResult deletes the temp files, broadcasts
 * ACTION_PICTURE_SELECTED and removes the fragment. All file paths derive from the shared
 * mTempFileName, which is saved in instance state so a recreated fragment finds the same files.
 */
package com.calvoto.fyardage.util;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.calvoto.fyardage.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.util.List;

/**
 * <pre>
 * 1. overview
 *  사진 촬영 및 select 처리
 * 2. usage
 * 	 - 결과는 ACTION_PICTURE_SELECTED 브로드캐스트로 전달됨.
 * </pre>
 */
public class PictureSelectFragment extends Fragment {
	private static final String TAG = "PictureSelectFragment";

	/**
	 * Request codes that route onActivityResult to the crop, camera or gallery branch; 19 is only
	 * passed to requestPermissions.
	 */
	public static final int REQUEST_CODE_CAMERA  							= 16;
	public static final int REQUEST_CODE_GALLERY 							= 17;
	public static final int REQUEST_CODE_CROP	  							= 18;
	public static final int REQUEST_CODE_PERMISSION_WRITE_EXTERNAL_STORAGE 	= 19;

	/**
	 * Derived from the package name, giving "com.calvoto.fyardage.util.PICTURE_SELECTED";
	 * receivers must register for exactly this action.
	 */
	public static final String ACTION_PICTURE_SELECTED = PictureSelectFragment.class.getPackage().getName() + ".PICTURE_SELECTED";

	/**
	 * Extra keys of the result broadcast; the URI extra is absent when the user cancelled or
	 * processing failed.
	 */
	public static final String KEY_DELIVERY_OBJECT      	= "deliveryObject";
	public static final String KEY_PICTURE_SELECTED_URI    	= "uri";

	private AlertDialog mDialog;
	private Dialog mProgressDialog;
	/**
	 * Arrives under the argument key "deliveryObejct" and is sent back unchanged in the result
	 * broadcast.
	 */
	private Serializable deliveryObejct;
	/**
	 * Created lazily by whichever file getter runs first and shared by every temp path, so camera
	 * output, gallery copy and crop file all match across calls and recreation.
	 */
	private String mTempFileName;

	private boolean isFreeTransform = false; // 자유비율설정??
	/**
	 * -1 means unset; requestCrop fixes the output size only when both width and height are set.
	 */
	private int mOutWidth = -1; // 결과 너비
	private int mOutHeight = -1; // 결과 높이
	/**
	 * Stays true unless an arguments bundle sets isAfterCrop to false; onCreate reads the key with
	 * a default of true.
	 */
	private boolean isAfterCrop = true; // 크롭 할것인가?

	/**
	 * This default applies only when the fragment has no arguments; if arguments exist without the
	 * key, onCreate reads it as true.
	 */
	private boolean mIsRequirePermission = false; 	// 저장소 쓰기 권한이 있으면 DCIM 에 저장할지 여부

    public static PictureSelectFragment getInstance() {
        return new PictureSelectFragment();
    }

    /**
     * Adds the fragment with no arguments, so isFreeTransform is false, isAfterCrop is true and
     * mIsRequirePermission is false.
     */
    public static void  invoke(AppCompatActivity activity, @IdRes int containerViewId) {
        FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
        transaction.add(containerViewId, PictureSelectFragment.getInstance(), TAG);
		transaction.commit();
    }

    /**
     * Every overload with arguments leaves unset keys to the onCreate defaults, so
     * mIsRequirePermission becomes true unless passed explicitly.
     */
    public static void  invoke(AppCompatActivity activity, @IdRes int containerViewId, boolean isFreeTransform) {
        PictureSelectFragment fragment = getInstance();
        Bundle args = new Bundle();
	    args.putBoolean("isFreeTransform", isFreeTransform);
        fragment.setArguments(args);

        FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
        transaction.add(containerViewId, fragment, TAG);
		transaction.commit();
    }

    public static void  invoke(AppCompatActivity activity, @IdRes int containerViewId, boolean isFreeTransform, boolean isAfterCrop) {
        PictureSelectFragment fragment = getInstance();
        Bundle args = new Bundle();
        args.putBoolean("isFreeTransform", isFreeTransform);
        args.putBoolean("isAfterCrop", isAfterCrop);
        fragment.setArguments(args);

        FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
        transaction.add(containerViewId, fragment, TAG);
		transaction.commit();
    }

    public static void  invoke(AppCompatActivity activity, @IdRes int containerViewId, boolean isFreeTransform, boolean isAfterCrop, boolean isRequirePermission) {
        PictureSelectFragment fragment = getInstance();
        Bundle args = new Bundle();
        args.putBoolean("isFreeTransform", isFreeTransform);
        args.putBoolean("isAfterCrop", isAfterCrop);
        args.putBoolean("isRequirePermission", isRequirePermission);
        fragment.setArguments(args);

        FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
        transaction.add(containerViewId, fragment, TAG);
		transaction.commit();
    }

    public static void  invoke(AppCompatActivity activity, @IdRes int containerViewId, boolean isFreeTransform, Serializable deliveryObejct) {
        PictureSelectFragment fragment = getInstance();
        Bundle args = new Bundle();
        args.putBoolean("isFreeTransform", isFreeTransform);
	    args.putSerializable("deliveryObejct", deliveryObejct);
	    fragment.setArguments(args);

        FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
        transaction.add(containerViewId, fragment, TAG);
		transaction.commit();
    }

    /**
     * The size only applies because isFreeTransform stays false here; the crop is then sized to
     * these values instead of a 1:1 aspect.
     */
    public static void  invoke(AppCompatActivity activity, @IdRes int containerViewId, int outWidth, int outHeight) {
        PictureSelectFragment fragment = getInstance();
        Bundle args = new Bundle();
	    args.putInt("outWidth", outWidth);
	    args.putInt("outHeight", outHeight);
	    fragment.setArguments(args);

        FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
        transaction.add(containerViewId, fragment, TAG);
		transaction.commit();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A fragment added with no arguments skips this block and keeps the field initialisers.
        if(getArguments() != null) {
            isFreeTransform = getArguments().getBoolean("isFreeTransform", false);
            deliveryObejct = getArguments().getSerializable("deliveryObejct");
			mOutWidth = getArguments().getInt("outWidth", -1);
			mOutHeight = getArguments().getInt("outHeight", -1);
            isAfterCrop = getArguments().getBoolean("isAfterCrop", true);
            mIsRequirePermission = getArguments().getBoolean("isRequirePermission", true);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.picture_select_fragment, null);

		// The saved name must be restored before init, so a fragment recreated mid-flow does not
		// reopen the chooser.
		if(savedInstanceState != null) {
			mTempFileName = savedInstanceState.getString("mTempFileName");
		}

		this.init();

		return rootView;
    }

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);

		// 액티비티가 소멸되어도 복원할 수 있도록	mTempFileName 을 bundle 에 넣어 둔다.
		if(mTempFileName != null ) {
			outState.putString("mTempFileName", mTempFileName);
		}
	}

	@Override
	public void onViewStateRestored(Bundle savedInstanceState) {
		// 액티비티가 소멸되어도 복원할 수 있도록	mTempFileName 을 bundle 에서 불러옴
		if(savedInstanceState != null) {
			mTempFileName = savedInstanceState.getString("mTempFileName");
		}
		super.onViewStateRestored(savedInstanceState);
	}

	/**
	 * A non-null name means a pick is already in progress, so the chooser is shown only on a fresh
	 * start.
	 */
	public void init() {
		if(mTempFileName == null) {
			showDialog();
		}
	}

	/**
	 * Builds the loading dialog at most once per fragment; later calls reuse it.
	 */
	public void showProgressDialog() {
		if(mProgressDialog == null) {
			mProgressDialog = Utils.getLoadingProgressDialog(getContext());
		}
	}

	/**
	 * Exceptions from dismiss are swallowed so result delivery continues even if the dialog can no
	 * longer be dismissed.
	 */
	public void hideProgressDialog() {
		if(mProgressDialog != null) {
			try {
				mProgressDialog.dismiss();
			} catch(Exception e) {
			}
		}
	}

	public void showDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(getActivity(), R.style.AlertDialogCustom));
		builder.setTitle(getResources().getString(R.string.imagepick_dialolg_title));
		// dialog.cancel fires the cancel listener below, so this button ends the flow with an
		// empty result.
		builder.setNegativeButton(getString(R.string.popup_cancel), new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.cancel();
			}
		});
		// Item 0 starts the camera and item 1 the gallery; the progress dialog is prepared after
		// either choice.
		builder.setItems(R.array.profile_image_type, new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				// dismiss, unlike cancel, does not fire the cancel listener, so choosing an item
				// does not send an empty result.
				mDialog.dismiss();

				switch (which)  {
				case 0 :
					requestPhotoFromCamera();
					break;
				case 1 :
					requestPhotoFromGallery();
					break;
				}

				showProgressDialog();
			}
		});
		mDialog = builder.create();
		// A tap outside also cancels and therefore broadcasts an empty result.
		mDialog.setCanceledOnTouchOutside(true);

		mDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

			@Override
			public void onCancel(DialogInterface dialog) {
				sendResult(null);

			}
		});
		mDialog.show();

	}

	// 카메라 촬영을 통해 받아옴
	protected void requestPhotoFromCamera() {
		startActivityForResult(insertIntentFile(new Intent(MediaStore.ACTION_IMAGE_CAPTURE)), REQUEST_CODE_CAMERA);
	}

	public void requestWriteExternalPermission() {
    	requestPermissions(new String[] { Manifest.permission.WRITE_EXTERNAL_STORAGE }, REQUEST_CODE_PERMISSION_WRITE_EXTERNAL_STORAGE);
	}

	public boolean hasWriteExternalPermission() {
		return (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED);
	}

	// 저장된 이미지를 갤러리를 통해 받아옴
	protected void requestPhotoFromGallery() {
		// Called for its side effect: it fixes mTempFileName before leaving, so the name is saved
		// and both the copy target and the later crop source agree.
		getFile();
		startActivityForResult(new Intent(Intent.ACTION_PICK,MediaStore.Images.Media.EXTERNAL_CONTENT_URI), REQUEST_CODE_GALLERY);
	}

	// crop 활성화
	public void requestCrop(Uri fromUri, Uri toUri) {
		// Without isFreeTransform the crop is fixed: to outputX/outputY when both are set,
		// otherwise to a 1:1 aspect ratio.
		Intent cropIntent = new Intent("com.android.camera.action.CROP");

		cropIntent.setDataAndType(fromUri, "image/*");
		if(!isFreeTransform) { // 비율고정
			if(mOutWidth != -1 && mOutHeight != -1) {
				cropIntent.putExtra("outputX", mOutWidth);
				cropIntent.putExtra("outputY", mOutHeight);
			} else {
				cropIntent.putExtra("aspectX", 1);
				cropIntent.putExtra("aspectY", 1);
			}
		}
		cropIntent.putExtra("output", toUri);

		// On N and later the output is a FileProvider content URI in an extra, which the intent
		// flags do not cover, so write access is granted to every activity that can handle the
		// crop intent.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
			cropIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
			cropIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
			List<ResolveInfo> resInfoList = getContext().getPackageManager().queryIntentActivities(cropIntent, PackageManager.MATCH_DEFAULT_ONLY);
			for (ResolveInfo resolveInfo : resInfoList) {
				String packageName = resolveInfo.activityInfo.packageName;
				getContext().grantUriPermission(packageName, toUri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
			}
		}

		startActivityForResult(cropIntent, REQUEST_CODE_CROP);

	}

	// uri를 추가함
	public Intent insertIntentFile(Intent intent) {

		// Example: the first call sets "12345.jpg" from the clock; later calls keep it.
		if(mTempFileName == null) {
			mTempFileName = Long.toString(System.currentTimeMillis()) + ".jpg";
		}

		// Mirrors getFile: the camera writes to DCIM only when requested and the write permission
		// is held, otherwise to the external cache, so onActivityResult finds the photo through
		// getFile.
		if(mIsRequirePermission && hasWriteExternalPermission()) {
			File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), mTempFileName);
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
				Uri uri = FileProvider.getUriForFile(getContext(), "com.calvoto.fyardage.provider", file);
				intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
			} else {
				intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
			}

		} else {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
				Uri uri = FileProvider.getUriForFile(getContext(), "com.calvoto.fyardage.provider", new File(getActivity().getExternalCacheDir(), mTempFileName));
				intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
			} else {
				Uri uri = Uri.fromFile(new File(getActivity().getExternalCacheDir(), mTempFileName));
				intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
			}
		}

		return intent;
    }

	// 이미지 파일 생성
	public File getFile() {
		if(mTempFileName == null) {
			mTempFileName = Long.toString(System.currentTimeMillis()) + ".jpg";
		}

		if(mIsRequirePermission && hasWriteExternalPermission()) {
			return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), mTempFileName);
		} else {
			return new File(getActivity().getExternalCacheDir(), mTempFileName);
		}
    }

    // 임시 파일 생성하기 위함. crop 할때, 결과 파일 ,,, 암튼 이것 저것 필요해서
	public File getTempFile() {
		// Appends ".jpg" itself, so if it creates the name the other getters see a name without
		// that extension.
		if(mTempFileName == null) {
			mTempFileName = Long.toString(System.currentTimeMillis());
		}
		return new File(getActivity().getExternalCacheDir(), mTempFileName+".jpg");
    }

	// 크롭단계시, 필요함
	public File getTempCropFile() {
		// Appends "_crop.jpg" to the shared name; with "12345.jpg" set by getFile this gives
		// "12345.jpg_crop.jpg" in the external cache.
		if(mTempFileName == null) {
			mTempFileName = Long.toString(System.currentTimeMillis());
		}
		return new File(getContext().getExternalCacheDir(), mTempFileName+"_crop.jpg");
    }

	@Override
	public void onActivityResult(final int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);

		// Any cancelled or failed step ends the whole flow with an empty result and removes the
		// fragment.
		if (resultCode != Activity.RESULT_OK) {
			sendResult(null);
			return;
		}

		switch(requestCode) {
			case REQUEST_CODE_CROP: // crop activity 가 종료됨. 이제 crop 한 이미지를 이용해, 후처리 진행
				preProcessing(getTempCropFile());
				break;

			case REQUEST_CODE_CAMERA: 		// 카메라 촬영이 완료됨
				afterPickImage(getFile());
				break;
			case REQUEST_CODE_GALLERY: {		// 갤러리에서 가져오기가 완료됨

				// intent 의 data uri 로부터 파일을 만들어 냄
				if(intent != null && intent.getData() != null) {
					// The copy runs off the main thread; afterPickImage continues on the main
					// thread once it finishes, receiving null if the copy produced no file.
					Context context = getContext();
					// UriToFileTask async task 처리
					new UriToFileTask(context, intent.getData(), getFile()) {
						// 아래 메소드 override 처리
						@Override
						protected void onPostExecute(File file) {
							afterPickImage(file);
							super.onPostExecute(file);
						}
					}.execute();

				} else {
					sendResult(null);
				}
				break;
			}
		}
	}

	/**
	 * 카메라 촬영 또는 갤러리 선택 이후 처리
	 * @param file
	 */
	private void afterPickImage(File file) {
		// With cropping, both the camera photo and the gallery copy live at getFile, so the crop
		// source is taken from there rather than from the argument.
		if(isAfterCrop) {
			Uri from, to;
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
				from = FileProvider.getUriForFile(getContext(), "com.calvoto.fyardage.provider", getFile());
				to = FileProvider.getUriForFile(getContext(), "com.calvoto.fyardage.provider", getTempCropFile());

			} else {
				from = Uri.fromFile(getFile());
				to = Uri.fromFile(getTempCropFile());
			}
			requestCrop(from, to); // crop activity 로 넘겨줌 <<
		} else {
			// Without cropping the picked file itself goes straight to preprocessing.
			preProcessing(file);
		}
	}

	/**
	 * 업로드할 이미지 사이즈 등의 전처리 단계
	 * @param file
	 */
	public void preProcessing(File file) {
		// Runs in the background; its onPostExecute calls sendResult, which ends the flow.
		new ImagePreProcessingTask(this).execute(file);
	}

	/**
	 * 결과 전송하기
	 */
	private void sendResult(File file) {
		// 캐시 삭제
		File tempOriginalFile = getFile();
		try {
			if(tempOriginalFile.exists()) tempOriginalFile.delete();
		} catch(Exception e) { }

		File tempCropFile = getTempCropFile();
		try {
			if(tempCropFile.exists()) tempCropFile.delete();
		} catch(Exception e) { }

		// Sent as a global broadcast; receivers match on this action string.
		Intent intent = new Intent(PictureSelectFragment.ACTION_PICTURE_SELECTED);

		if(file != null) {
			intent.putExtra(KEY_PICTURE_SELECTED_URI, Uri.fromFile(file));
		}

		// The delivery object is put under both its argument key and KEY_DELIVERY_OBJECT, so
		// receivers can read either.
		if(deliveryObejct != null) {
			intent.putExtra("deliveryObejct", deliveryObejct);
			intent.putExtra(KEY_DELIVERY_OBJECT, deliveryObejct);
		}

		getContext().sendBroadcast(intent);

		hideProgressDialog();

		// Removing the fragment ends its lifecycle; a new invoke is needed for another pick.
		FragmentTransaction  fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
		fragmentTransaction.remove(this);
		fragmentTransaction.commit();
	}

	/**
	 * Copies the stream behind a content URI into outputFile and returns that file, or null if it
	 * does not exist afterwards.
	 */
	public static class UriToFileTask extends AsyncTask<Void, Void, File> {
		Context context;
		Uri sourceUri;
		File outputFile;

		public UriToFileTask(Context context, Uri sourceUri, File outputFile) {
			this.context = context;
			this.sourceUri = sourceUri;
			this.outputFile = outputFile;
		}

		@Override
		protected File doInBackground(Void... voids) {
			InputStream is = null;
			OutputStream os = null;
			try {

				is = context.getContentResolver().openInputStream(sourceUri);
				os = new FileOutputStream(outputFile);

				byte[] buffer = new byte[1024];
				int length = -1;
				// Copies in 1024-byte chunks until read returns -1 at end of stream.
				while ((length = is.read(buffer)) > 0) {
					os.write(buffer, 0, length);
				}

			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				// If opening failed, a stream is still null; the resulting exception is caught and
				// printed, so both close attempts always run.
				try {
					os.close();
				} catch (Exception e ) {
					e.printStackTrace();
				}
				try {
					is.close();
				} catch (Exception e ) {
					e.printStackTrace();
				}
			}

			if (outputFile != null && outputFile.exists()) {
				return outputFile;
			}
			return null;
		}
	}

    /**
     * 업로드할 이미지 사이즈 등의 전처리 클래스
     */
    static class ImagePreProcessingTask extends AsyncTask<File, Void, File> {

        /**
         * The context is captured in the constructor on the calling thread, before doInBackground
         * runs.
         */
        Context context;
        PictureSelectFragment fragment;

        public ImagePreProcessingTask(PictureSelectFragment fragment) {
            this.context = fragment.getContext();
            this.fragment = fragment;
        }

		// 이미지 읽기 및 결과 파일을 생성함 -> result_파일명
        @Override
        protected File doInBackground(File... files) {
			// Only the first file is processed; preProcessing always passes exactly one.
			File file = files[0];
			Bitmap bitmap = null;
			try {
				File cacheDir = context.getCacheDir();
				String effectiveFileName = file.getName();
				if(!cacheDir.exists()) {
					cacheDir.mkdirs();
				}

				// The EXIF orientation is read from the original file so the decoded bitmap can be
				// rotated upright; a missing tag counts as normal.
				ExifInterface exifInterface = new ExifInterface(file.getAbsolutePath());

				int orientationAttribute = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION,ExifInterface.ORIENTATION_NORMAL);

				//이미지 읽기처리로 처리 (READ)
				bitmap = UtilImage.bitmapReadFromFile(file.getAbsolutePath(), 1024, exifOrientationToDegrees(orientationAttribute));

				// WRITE 처리 하기 전, result 파일이 캐시 디렉토리에 이미 있으면 지움
				File resultFile = new File(cacheDir, "result_"+effectiveFileName);
				// An existing result from an earlier run with the same name is deleted first; for
				// "12345.jpg_crop.jpg" the result is "result_12345.jpg_crop.jpg" in getCacheDir.
				if(resultFile.exists()) {
					resultFile.delete();
				}
				// 쓰기
				UtilImage.bitmapWriteToFile(bitmap, resultFile.getAbsolutePath(), Bitmap.CompressFormat.JPEG, 100);

				// Any exception on the way yields null, which sendResult broadcasts as an empty
				// result.
				return resultFile;
			} catch(Exception e) {

				e.printStackTrace();

			} finally {

				// A null bitmap makes recycle throw; that exception is swallowed.
				try { bitmap.recycle(); }
				catch (Exception e) { }
			}
            return null;
        }

        @Override
        protected void onPostExecute(File file) {
            super.onPostExecute(file);
            // Delivers the result on the main thread; a null file means no URI in the broadcast.
            fragment.sendResult(file);
        }

        public int exifOrientationToDegrees(int exifOrientation)
        {
			// Only the three rotation values give non-zero degrees; flipped, transposed and
			// unknown orientations map to 0.
			switch(exifOrientation) {
				case ExifInterface.ORIENTATION_NORMAL:
					return 0;
				case ExifInterface.ORIENTATION_ROTATE_90:
					return 90;
				case ExifInterface.ORIENTATION_ROTATE_180:
					return 180;
				case ExifInterface.ORIENTATION_ROTATE_270:
					return 270;
				default:
					return 0;
			}
        }
    }
}
