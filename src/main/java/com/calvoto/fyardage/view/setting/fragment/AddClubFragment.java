/*
 * Lets the user add a golf club or edit and delete a saved one: two spinners pick the club group
 * and number, number dialogs set distance and loft, and a switch sets the active flag. invoke
 * stores the mode, and for edits the original club, in the arguments; onCreate turns them into the
 * working copy clubInfo; onViewCreated fills the group list and then renders clubInfo. Every edit
 * writes into clubInfo and then calls updateView. The done menu and the remove button send a
 * RequestClient call, and only a successful response updates MyClubManager's saved list and goes
 * back. clubInfo.distance holds meters, and yards are used only for display and input.
 */
package com.calvoto.fyardage.view.setting.fragment;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.Switch;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.calvoto.fyardage.R;
import com.calvoto.fyardage.api.RequestClient;
import com.calvoto.fyardage.api.response.ClubInfo;
import com.calvoto.fyardage.api.response.ClubRequestResponse;
import com.calvoto.fyardage.configuration.SettingValuesStore;
import com.calvoto.fyardage.model.UnitDistance;
import com.calvoto.fyardage.model.club.Club;
import com.calvoto.fyardage.model.club.ClubGroup;
import com.calvoto.fyardage.util.CustomSpinnerAdapter;
import com.calvoto.fyardage.util.CustomSpinnerAdapter.SpinnerItem;
import com.calvoto.fyardage.util.Utils;
import com.calvoto.fyardage.view.common.InputNumberFloatDialog;
import com.calvoto.fyardage.view.common.InputNumberIntegerDialog;
import com.calvoto.fyardage.view.main.subview.TextViewEx;
import com.calvoto.fyardage.yardageutil.MyClubManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements both listener interfaces itself, so one onClick handles the row, distance, loft and
 * remove taps, and onCheckedChanged records the active switch.
 */
public class AddClubFragment extends Fragment
	implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

	private TextViewEx distance;
	private TextViewEx loft;
	private Switch active;
	private RelativeLayout btnRemove;
	private Spinner clubSpinner;
	private Spinner numberSpinner;

	/** 편집할 클럽의 정보 */
	private ClubInfo clubInfo;
	/** 편집하기 전의 클럽 정보 */
	private ClubInfo mClubInfoBefore;

	private static final String TAG = "AddClubFragment";
	/**
	 * ADD or MODIFY, read from the arguments in onCreate; it picks the title, hides the remove
	 * button for ADD, and decides which request the done menu sends.
	 */
	private TYPE mType;

	/**
	 * Lower bound for the distance dialog; showDistanceDialog also uses it in place of a negative
	 * (unset) distance.
	 */
	private static final int DISTANCE_MIN_VALUE = 0;
	/**
	 * Upper bound for the distance dialog in display units, not meters; onCreate sets it to 450
	 * for yards and 400 otherwise.
	 */
	private int DISTANCE_MAX_VALUE = 400;

	private static final float LOFT_MIN_VALUE = 0.0f;
	/**
	 * Range passed to the float dialog for loft, in degrees.
	 */
	private static final float LOFT_MAX_VALUE = 89.9f;

	private UnitDistance unitDistance;

	/**
	 * Created on first use and reused, so the add, modify and delete requests share one loading
	 * dialog.
	 */
	private Dialog mProgressDialog;

	public static Fragment getInstance() {

		Fragment fragment = new AddClubFragment();

		return fragment;
	}

	/**
	 * Replaces the container and adds the change to the back stack, so the onBackPressed after a
	 * successful request returns to the screen underneath. This form sets no "clubInfo" argument,
	 * while the MODIFY branch of onCreate reads one, so use it for ADD.
	 */
	public static void invoke(@NonNull AppCompatActivity activity, @IdRes int container, TYPE type) {

		Fragment fragment = AddClubFragment.getInstance();

		Bundle args = new Bundle();
		args.putSerializable("type", type);
		fragment.setArguments(args);

		FragmentManager fm = activity.getSupportFragmentManager();
		FragmentTransaction t = fm.beginTransaction();
		t.replace(container, fragment, TAG);
		t.addToBackStack(null);
		t.commit();
	}

	/**
	 * Same transaction as the ADD form, with the club to edit stored under "clubInfo" for
	 * onCreate.
	 */
	public static void invoke(@NonNull AppCompatActivity activity, @IdRes int container, TYPE type, ClubInfo clubInfo) {

		Fragment fragment = AddClubFragment.getInstance();

		Bundle args = new Bundle();
		args.putSerializable("type", type);
		args.putSerializable("clubInfo", clubInfo);
		fragment.setArguments(args);

		FragmentManager fm = activity.getSupportFragmentManager();
		FragmentTransaction t = fm.beginTransaction();
		t.replace(container, fragment, TAG);
		t.addToBackStack(null);
		t.commit();
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Without this, onCreateOptionsMenu is not called and the done item never appears.
		setHasOptionsMenu(true);

		// 거리 단위 설정
		unitDistance = SettingValuesStore.UnitDistnace.getValue(getContext(), UnitDistance.class);
		if (unitDistance == UnitDistance.Yard) {

			DISTANCE_MAX_VALUE = 450;

		} else {

			DISTANCE_MAX_VALUE = 400;
		}

		// 뷰타입 구분
		mType = (TYPE) getArguments().getSerializable("type");

		// 클럽 정보 수정 모드 일 경우..
		if (mType == TYPE.MODIFY) {

			// 수정 전의 클럽 정보를 보관
			mClubInfoBefore = (ClubInfo) getArguments().getSerializable("clubInfo");

			// 수정 모드에서 변경할 클럽정보 초기화
			clubInfo = new ClubInfo();
			// Fields go one by one into a new ClubInfo, so edits leave mClubInfoBefore as the
			// pre-edit state that checkIsExistClub compares ids against.
			clubInfo.clubSeq = mClubInfoBefore.clubSeq;
			clubInfo.setClubType(mClubInfoBefore.getClubType());
			clubInfo.setClubId(mClubInfoBefore.getClubId());
			clubInfo.distance = mClubInfoBefore.distance;
			clubInfo.loft = mClubInfoBefore.loft;
			clubInfo.activeYn = mClubInfoBefore.activeYn;

		} else {

			// 추가 모드에서 변경할 클럽정보 초기화
			clubInfo = new ClubInfo();
		}
	}

	@Nullable
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

		View rootView = inflater.inflate(R.layout.add_club_fragment, container, false);

		clubSpinner = rootView.findViewById(R.id.clubSpinner);
		numberSpinner = rootView.findViewById(R.id.numberSpinner);
		distance = rootView.findViewById(R.id.distance);
		loft = rootView.findViewById(R.id.loft);
		active = rootView.findViewById(R.id.active);
		btnRemove = rootView.findViewById(R.id.btnRemove);

		// 부모 뷰 클릭 이벤트 처리
		((ViewGroup) clubSpinner.getParent()).setOnClickListener(this);
		((ViewGroup) numberSpinner.getParent()).setOnClickListener(this);
		((ViewGroup) distance.getParent()).setOnClickListener(this);
		((ViewGroup) loft.getParent()).setOnClickListener(this);
		((ViewGroup) active.getParent()).setOnClickListener(this);

		distance.setOnClickListener(this);
		loft.setOnClickListener(this);
		btnRemove.setOnClickListener(this);
		active.setOnCheckedChangeListener(this);

		// 클럽 스피너 초기화
		clubSpinnerAdapter = new CustomSpinnerAdapter<ClubGroup>(getContext(), R.layout.cutom_spinner_item, R.layout.custom_spinner_row, false) {
			@Override
			public void updateView(int position, View view, SpinnerItem item) {
				TextViewEx tv = view.findViewById(R.id.tv_spinner_text);
				tv.setHint(getString(R.string.add_club_hint_club));

				String spinnerItemName = item.getSpinnerItemName();
				// Under Locale.KOREA each English group word is swapped for its Korean label, for
				// example "Hybrid" becomes "유틸리티"; any other locale keeps the name unchanged.
				spinnerItemName = locale.equals(Locale.KOREA) ? spinnerItemName.replace("Driver", "드라이버").replace("Iron", "아이언").replace("Wood", "우드").replace("Iron", "아이언").replace("Hybrid", "유틸리티").replace("Wedge", "웨지").replace("Putter", "퍼터") : spinnerItemName;

				// The not-selected placeholder shows as empty text, so the hint set above is
				// visible until a group is chosen.
				tv.setText(item.equals(CustomSpinnerAdapter.NOTSELECTED_ITEM) ? "" : spinnerItemName);
			}

			@Override
			public void updateDropDownView(int position, View view, SpinnerItem item) {
				TextViewEx tv = (TextViewEx) view;
				String spinnerItemName = item.getSpinnerItemName();
				spinnerItemName = locale.equals(Locale.KOREA) ? spinnerItemName.replace("Driver", "드라이버").replace("Iron", "아이언").replace("Wood", "우드").replace("Iron", "아이언").replace("Hybrid", "유틸리티").replace("Wedge", "웨지").replace("Putter", "퍼터") : spinnerItemName;
				tv.setText(spinnerItemName);
			}
		};

		// 클럽 넘버 스피너 초기화
		numberSpinnerAdapter = new CustomSpinnerAdapter<Club>(getContext(), R.layout.cutom_spinner_item, R.layout.custom_spinner_row, false) {
			@Override
			public void updateView(int position, View view, SpinnerItem item) {
				TextViewEx tv = view.findViewById(R.id.tv_spinner_text);

				// The hint follows the enabled state, so a disabled number spinner for Driver or
				// Putter shows the "none" text and not an empty prompt.
				if (numberSpinner.isEnabled())
					tv.setHint(getString(R.string.add_club_hint_number));
				else
					tv.setHint(getString(R.string.add_club_none));

				String spinnerItemName = item.getSpinnerItemName();
				tv.setText(item.equals(CustomSpinnerAdapter.NOTSELECTED_ITEM) ? "" : spinnerItemName);
			}

			@Override
			public void updateDropDownView(int position, View view, SpinnerItem item) {
				TextViewEx tv = (TextViewEx) view;
				tv.setText(item.getSpinnerItemName());
			}
		};

		clubSpinner.setAdapter(clubSpinnerAdapter);
		numberSpinner.setAdapter(numberSpinnerAdapter);

		// In MODIFY, Driver and Putter have no number choice; disabling the spinner before
		// updateView also stops updateView from filling the number list.
		if (mType == TYPE.MODIFY) {

			ClubGroup clubGroup = ClubGroup.getGroupFromClubId(clubInfo.getClubId());

			if (clubGroup == ClubGroup.Driver || clubGroup == ClubGroup.Putter) {

				numberSpinner.setEnabled(false);
				((ViewGroup) numberSpinner.getParent()).setEnabled(false);
			}
		}

		return rootView;
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		// initView must run first: it fills the group adapter, which updateView searches with
		// indexOf to select the current group.
		initView();

		updateView();
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);

		// Clears any items already in the menu before this fragment inflates its own done item.
		menu.clear();

		AppCompatActivity activity = (AppCompatActivity) getActivity();
		ActionBar actionBar = activity.getSupportActionBar();

		if (TYPE.ADD.equals(mType)) {

			actionBar.setTitle(R.string.addclub_fragment);

		} else {

			// In MODIFY the title is the edited club's display name, built from the copy made in
			// onCreate.
			actionBar.setTitle(Club.getDisplayName(clubInfo));
		}

		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setDisplayShowTitleEnabled(true);

		inflater.inflate(R.menu.add_club_menu, menu);
	}

	@Override
	public boolean onOptionsItemSelected(@NonNull MenuItem item) {

		// 완료 버튼 클릭
		if (item.getItemId() == R.id.menu_add_club) {

			// Validation runs first, so no request is sent until a group and a number (or the
			// forced code for Driver/Putter) are set.
			if (checkInputValidate()) {

				if (TYPE.ADD.equals(mType)) {
					// 입력한 클럽 정보로 신규 등록 시도
					registrationClub();

				} else if (TYPE.MODIFY.equals(mType)) {
					// 수정한 클럽 정보로 변경 시도
					modifyClub();
				}

			}
		}

		return super.onOptionsItemSelected(item);
	}

	private void initView() {

		if (TYPE.ADD.equals(mType)) {

			btnRemove.setVisibility(View.GONE); // 추가 모드에서는 클럽 제거 버튼 숨김
		}

		// 클럽 종류 목록
		ClubGroup[] clubInfos = ClubGroup.values();

		// 클럽 리스트 추가
		clubSpinnerAdapter.addAll(clubInfos);

		// 클럽 리스트 선택(Not selected)
		clubSpinner.setSelection(clubInfos.length);

		// 스피너 선택 리스너
		clubSpinner.setOnItemSelectedListener(clubSpinnerListener);
		numberSpinner.setOnItemSelectedListener(numberSpinnerListener);
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

		// Stored as 1 or 0; updateView checks the switch only when activeYn is exactly 1.
		clubInfo.activeYn = isChecked ? 1 : 0;
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {

			case R.id.clubParent:
			case R.id.numberParent:
			case R.id.distanceParent:
			case R.id.loftParent:
			case R.id.activeParent:
				// The second child of each row is the clickable control; rows where that child is
				// missing or not a view group throw, and the exception is ignored, so the tap does
				// nothing.
				try {

					// 팝업 스타일의 스피너가 클릭되도록 처리(뷰 그룹의 두번째 자식)
					((ViewGroup) v).getChildAt(1).performClick();

				} catch (Exception e) {

				}
				break;
			case R.id.distance:
				// 비거리 다이얼로그를 표시
				showDistanceDialog();
				break;
			case R.id.loft:
				// 로프트 다이얼로그 표시
				showLoftDialog();
				break;
			case R.id.btnRemove:

				// 클럽 제거
				deleteClub();
				break;
		}
	}

	private void updateView() {

		// 이벤트 처리 제거
		clubSpinner.setOnItemSelectedListener(null);
		numberSpinner.setOnItemSelectedListener(null);

		// 클럽 목록 변경
		numberSpinnerAdapter.clear();

		int clubIndex;
		ClubGroup group = null;
		// Club type 0 means no group is chosen yet, as at the start of ADD, so the placeholder is
		// selected.
		if (clubInfo.getClubType() == 0) {

			clubIndex = clubSpinnerAdapter.indexOf(CustomSpinnerAdapter.NOTSELECTED_ITEM);

		} else {

			// 클럽 종류별 인덱스 설정
			group = ClubGroup.getGroupFromClubId(clubInfo.getClubId());

			// 인덱스 얻기
			clubIndex = clubSpinnerAdapter.indexOf(group);
		}

		// Passing false selects without animation; with the listeners detached this changes only
		// the display.
		clubSpinner.setSelection(clubIndex, false);

		if (group != null) {

			if (numberSpinner.isEnabled()) {

				// 선택된 클럽에 따른 사용 가능한 클럽 번호 목록을 가져옴
				ArrayList<Club> clubs = Club.clubListOf(group);
				if (clubs != null) {

					// 클럽 번호 목록으로 갱신
					numberSpinnerAdapter.addAll(clubs);
				}
			}

			// 퍼터인 경우 사용 불가
			if (group == ClubGroup.Putter) {

				// A putter has no distance or loft: both fields are disabled and their click
				// listeners removed, and the disabled state makes the text branches below blank
				// them.
				distance.setEnabled(false);
				distance.setHint("-");
				distance.setOnClickListener(null);

				loft.setEnabled(false);
				loft.setHint("-");
				loft.setOnClickListener(null);

			} else {

				distance.setEnabled(true);
				distance.setHint(getString(R.string.insert_distance));
				distance.setOnClickListener(this);

				loft.setEnabled(true);
				loft.setHint(getString(R.string.insert_loft));
				loft.setOnClickListener(this);
			}
		}

		if (numberSpinner.isEnabled()) {

			// 클럽 번호 설정
			Club club = Club.clubIdValueOf(clubInfo.getClubId());
			// With no matching Club for the current id, the placeholder is selected, which leaves
			// the number unchosen until the user picks one.
			if (club == null) {

				clubIndex = numberSpinnerAdapter.indexOf(CustomSpinnerAdapter.NOTSELECTED_ITEM);

			} else {

				clubIndex = numberSpinnerAdapter.indexOf(club);
			}
			numberSpinner.setSelection(clubIndex, false);

		} else {

			// 번호 비활성화인 경우
			numberSpinnerAdapter.notifyDataSetChanged();
		}

		// 비거리 설정
		if (clubInfo.distance < 0 || !distance.isEnabled()) {

			distance.setText("");

		} else {

			if (unitDistance == UnitDistance.Yard) {

				int yard = (int) UnitDistance.meterToYard(clubInfo.distance);

				distance.setText(String.format("%d%s", yard, "yd"));

			} else {

				distance.setText(String.format("%d%s", (int) clubInfo.distance, "m"));
			}
		}

		// 로프트 설정
		if (clubInfo.loft < 0 || !loft.isEnabled()) {

			loft.setText("");

		} else {

			// One decimal with a degree sign, for example 10.5 shows "10.5°".
			loft.setText(String.format("%.1f°", clubInfo.loft));
		}

		// 사용 여부 설정
		active.setChecked(clubInfo.activeYn == 1);

		// 이벤트 처리 재등록
		clubSpinner.setOnItemSelectedListener(clubSpinnerListener);
		numberSpinner.setOnItemSelectedListener(numberSpinnerListener);
	}

	// region Number Dialog

	/**
	 * 비거리 입력 다이얼로그 표시
	 */
	private void showDistanceDialog() {

		int value;
		// The dialog starts from the stored meters converted to the display unit and truncated to
		// an int.
		if (unitDistance == UnitDistance.Yard) {

			value = (int) UnitDistance.meterToYard(clubInfo.distance);

		} else {

			value = (int) clubInfo.distance;
		}

		// A negative distance (unset) converts to a negative start value, so the dialog opens at
		// 0.
		if (value < 0) {

			value = DISTANCE_MIN_VALUE;
		}
		// Min and max are in display units, so with yards the user may enter up to 450; the error
		// text shows that maximum.
		new InputNumberIntegerDialog(getContext(), getContext().getString(R.string.add_club_distance), "", value, DISTANCE_MIN_VALUE, DISTANCE_MAX_VALUE, "", getContext().getString(R.string.club_distance_error, DISTANCE_MAX_VALUE), new InputNumberIntegerDialog.OnHandicapListener() {
			@Override
			public void onSetValue(int number) {

				// The chosen number is converted back to meters in yard mode and stored unchanged
				// in meter mode, keeping clubInfo.distance in meters.
				String temp = number + "";

				if (unitDistance == UnitDistance.Yard) {

					clubInfo.distance = UnitDistance.yardToMeter(Integer.parseInt(temp));

				} else {

					clubInfo.distance = Integer.parseInt(temp);
				}

				updateView();
			}
		}).show();
	}

	/**
	 * 로프트 입력 다이얼로그 표시
	 */
	private void showLoftDialog() {

		// This writes clubInfo.loft itself, so once the dialog opens the loft counts as set at 0.0
		// even if no value is confirmed.
		if (clubInfo.loft < 0) {

			clubInfo.loft = LOFT_MIN_VALUE;
		}

		new InputNumberFloatDialog(getContext(), getContext().getString(R.string.add_club_lotf), "", clubInfo.loft, LOFT_MIN_VALUE, LOFT_MAX_VALUE, "", getContext().getString(R.string.club_loft_error), new InputNumberFloatDialog.OnHandicapListener() {
			@Override
			public void onSetValue(float number) {

				// The float dialog's result is stored as is; the dialog is given LOFT_MIN_VALUE to
				// LOFT_MAX_VALUE as its bounds.
				clubInfo.loft = number;

				updateView();
			}
		}).show();
	}
	// endregion

	//region Club Info Spinner CustomAdapter
	CustomSpinnerAdapter<ClubGroup> clubSpinnerAdapter = null;
	//endregion

	//region Club Number Spinner CustomAdapter
	CustomSpinnerAdapter<Club> numberSpinnerAdapter = null;
	//endregion

	public enum TYPE {
		/** 신규등록 */
		ADD,
		/** 수정 */
		MODIFY
	}

	//region Set Club Info
	private Locale locale = Locale.getDefault();

	/**
	 * Ignores the placeholder and null items, so reselecting "not selected" leaves clubInfo
	 * unchanged.
	 */
	AdapterView.OnItemSelectedListener clubSpinnerListener = new AdapterView.OnItemSelectedListener() {
		@Override
		public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

			CustomSpinnerAdapter adapter = (CustomSpinnerAdapter) parent.getAdapter();

			SpinnerItem item = adapter.getItem(position);

			if (item == null) return;
			if (item.equals(CustomSpinnerAdapter.NOTSELECTED_ITEM)) return;

			ClubGroup clubGroup = (ClubGroup) item;

			// Setting the club type clears the club code until a number is picked, apart from
			// the driver and putter case below.
			clubInfo.setClubType(clubGroup.code);

			// Driver and Putter get club code 1, so checkInputValidate passes without a number.
			// Disabling the spinner and its row blocks number picks; other groups re-enable both
			// so updateView can load their numbers.
			if (clubGroup == ClubGroup.Driver || clubGroup == ClubGroup.Putter) {

				// 드라이버, 퍼터는 번호 선택 없음
				clubInfo.setClubCode(1);

				numberSpinner.setEnabled(false);
				((ViewGroup) numberSpinner.getParent()).setEnabled(false);

			} else {

				numberSpinner.setEnabled(true);
				((ViewGroup) numberSpinner.getParent()).setEnabled(true);
			}

			updateView();
		}

		@Override
		public void onNothingSelected(AdapterView<?> parent) {
		}
	};

	/**
	 * Stores the chosen Club's code and re-renders; the placeholder and null items are ignored, as
	 * for groups.
	 */
	AdapterView.OnItemSelectedListener numberSpinnerListener = new AdapterView.OnItemSelectedListener() {
		@Override
		public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

			CustomSpinnerAdapter adapter = (CustomSpinnerAdapter) parent.getAdapter();

			SpinnerItem item = adapter.getItem(position);

			if (item == null) return;
			if (item.equals(CustomSpinnerAdapter.NOTSELECTED_ITEM)) return;

			Club clubNumber = (Club) item;

			clubInfo.setClubCode(clubNumber.code);

			updateView();
		}

		@Override
		public void onNothingSelected(AdapterView<?> parent) {
		}
	};
	//endregion

	//region Input Validate
	public boolean checkInputValidate() {

		// Type 0 means no group and code 0 means no number; each fails with a short toast, and
		// true lets the done menu send the request.
		if (clubInfo.getClubType() == 0) {

			Utils.showShortToast(getContext(), getString(R.string.not_selected_club));
			return false;
		}

		if (clubInfo.getClubCode() == 0) {

			Utils.showShortToast(getContext(), getString(R.string.not_selected_club_number));
			return false;
		}

		return true;
	}

	/**
	 * 클럽 중복 등록 체크
	 */
	public boolean checkIsExistClub(int clubId, float loft) {

		// 변경하기 전의 클럽정보가 존재하고 클럽 ID가 같다면 통과
		if (mClubInfoBefore != null && mClubInfoBefore.getClubId() == clubId) {

			// In MODIFY an unchanged id passes, so the club being edited is not rejected because
			// of its own saved entry.
			return true;
		}

		// Entries are copied from MyClubManager and sorted with MyClubFragment.ClubCompare, and
		// the first one with the same id shows a long toast and returns false. The loft argument
		// is not used in this check.
		List<ClubInfo> clubInfos = new ArrayList<>();
		MyClubManager clubManager = MyClubManager.getInstance(getContext());
		// The null check in the loop condition makes a missing manager count as an empty list, so
		// the id passes.
		for (int i = 0; clubManager != null && i < clubManager.size(); i++) {

			clubInfos.add(clubManager.get(i));
		}

		Collections.sort(clubInfos, new MyClubFragment.ClubCompare());
		for (int i = 0; i < clubInfos.size(); i++) {

			if (clubInfos.get(i).getClubId() == clubId) {

				Utils.showLongToast(getContext(), getString(R.string.is_exist_club));
				return false;
			}
		}

		return true;
	}
	//endregion

	//region Registration Club
	public void registrationClub() {

			// Shows the loading dialog only after the duplicate check, so a rejected id sends no
			// request.
			if (checkIsExistClub(clubInfo.getClubId(), clubInfo.loft)) {

				// Show Progress Dialog
				showProgressDialog();

				RequestClient.getClient(getContext()).registrationClub(clubInfo).enqueue(new Callback<ClubRequestResponse>() {
					@Override
					public void onResponse(Call<ClubRequestResponse> call, Response<ClubRequestResponse> response) {

						// Progress Hide
						dismissProgressDialog();

						if (response.isSuccessful()) {

							// The server's clubSeq is stored before the local add; sendDeleteClub
							// later sends clubSeq to delete this club.
							clubInfo.clubSeq = response.body().clubSeq;

							MyClubManager clubManager = MyClubManager.getInstance(getContext());
							clubManager.add(clubInfo);
							// Saves the list right after adding, so the new club is kept only when
							// the server accepted it.
							clubManager.saveClubList(getContext()); // club 정보 변경 내용을 저장

							// 이전 화면으로 전환
							getActivity().onBackPressed();
						}
					}

					@Override
					public void onFailure(Call<ClubRequestResponse> call, Throwable t) {

						// On a network failure the dialog is hidden and a short toast shown; the
						// screen stays open with its inputs.
						t.printStackTrace();

						// 로딩 숨김
						dismissProgressDialog();

						Utils.showShortToast(getContext(), getString(R.string.not_available_internet));
					}
				});
			}
		}
	//endregion

	//region Modify Club
	public void modifyClub() {

		// Same duplicate check as for adding, with the edited id.
		if (checkIsExistClub(clubInfo.getClubId(), clubInfo.loft)) {

			// Show Progress Dialog
			showProgressDialog();

			RequestClient.getClient(getContext()).modifyClub(clubInfo).enqueue(new Callback<ClubRequestResponse>() {
				@Override
				public void onResponse(Call<ClubRequestResponse> call, Response<ClubRequestResponse> response) {

					// Progress Hide
					dismissProgressDialog();

					if (response.isSuccessful()) {

						MyClubManager clubManager = MyClubManager.getInstance(getContext());
						// The replacement index comes from clubManager.indexOf(clubInfo), so this
						// relies on how that lookup matches the edited copy against the saved
						// entry.
						clubManager.set(clubManager.indexOf(clubInfo), clubInfo);
						clubManager.saveClubList(getContext()); // club 정보 변경 내용을 저장

						// 이전 화면으로 전환
						getActivity().onBackPressed();
					}
				}

				@Override
				public void onFailure(Call<ClubRequestResponse> call, Throwable t) {

					// 로딩 숨김
					dismissProgressDialog();

					// A failed edit leaves the saved list unchanged and keeps the screen open.
					Utils.showShortToast(getContext(), getString(R.string.not_available_internet));
				}
			});
		}
	}
	//endregion

	//region Delete Club
	public void deleteClub() {

		// Asks for confirmation first; only the positive button sends the delete, and cancel just
		// closes the dialog.
		new AlertDialog.Builder(new ContextThemeWrapper(getContext(), R.style.AlertDialogCustom))
			.setMessage(getString(R.string.delete_club))
			.setPositiveButton(getString(R.string.popup_confirm), new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {

					// 클럽 삭제 API 호출
					sendDeleteClub();
				}
			})
			.setNegativeButton(getString(R.string.popup_cancel), null)
			.show();

	}

	public void sendDeleteClub() {

		// Show Progress Dialog
		showProgressDialog();

		// Deletes by clubSeq, which in MODIFY comes from the copy made in onCreate; the remove
		// button is hidden in ADD.
		RequestClient.getClient(getContext()).deleteClub(clubInfo.clubSeq).enqueue(new Callback<ClubRequestResponse>() {
			@Override
			public void onResponse(Call<ClubRequestResponse> call, Response<ClubRequestResponse> response) {

				// Progress Hide
				dismissProgressDialog();

				if (response.isSuccessful()) {

					MyClubManager clubManager = MyClubManager.getInstance(getContext());
					// The local entry is removed and saved only after the server reports success.
					clubManager.remove(clubInfo);
					clubManager.saveClubList(getContext()); // club 정보 변경 내용을 저장

					// 이전 화면으로 전환
					getActivity().onBackPressed();
				}
			}

			// A failed delete hides the progress dialog and shows a network error message.
			@Override
			public void onFailure(Call<ClubRequestResponse> call, Throwable t) {

				// The saved list is not changed when the delete fails.
				dismissProgressDialog();

				Utils.showShortToast(getContext(), getString(R.string.not_available_internet));
			}
		});
	}

	//region Progress Dialog 처리

	/**
	 * Progress Dialog 보이기
	 */
	public void showProgressDialog() {

		// Built once and not cancellable, so the user cannot dismiss it while a request is
		// pending.
		if (mProgressDialog == null) {

			mProgressDialog = Utils.getLoadingProgressDialog(getContext());
			mProgressDialog.setCancelable(false);
		}

		// The isShowing check keeps a second call from showing the dialog again.
		if (!mProgressDialog.isShowing()) {

			mProgressDialog.show();
		}
	}

	/**
	 * Progress Dialog 숨기기
	 */
	public void dismissProgressDialog() {

		// Safe to call before any dialog exists or after it is hidden; in both cases nothing
		// happens.
		if (mProgressDialog != null && mProgressDialog.isShowing()) {

			mProgressDialog.dismiss();
		}
	}
	//endregion
}
