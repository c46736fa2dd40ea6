/*
 * Shows a golf-course search screen: a keyword typed into the action bar's custom search view is
 * sent to the server, and the results fill a ListView in pages of 50. RequestTask loads one page
 * per run. When the user scrolls to the last row, moreRequest starts the next page until
 * currentPageIndex reaches the server's totalPages. The shared isRequesting flag stops scroll
 * callbacks from starting overlapping loads. A new search resets both page indexes, empties the
 * adapter and flags the previous task so its response is dropped. Selecting a row either passes
 * the course to the OnSelectGolfCourse listener in score-input mode or opens RoundSettingFragment
 * in the same container.
 */
package com.calvoto.fyardage.view.search.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.calvoto.fyardage.FieldNormevel;
import com.calvoto.fyardage.R;
import com.calvoto.fyardage.api.RequestClient;
import com.calvoto.fyardage.api.response.SearchResponse;
import com.calvoto.fyardage.auth.AuthManager;
import com.calvoto.fyardage.ormlite.GcInfoOrmHelper;
import com.calvoto.fyardage.ormlite.tables.TelraDex;
import com.calvoto.fyardage.util.Utils;
import com.calvoto.fyardage.view.course.OnSelectGolfCourse;
import com.calvoto.fyardage.view.course.fragment.DownloadCcListHolder;
import com.calvoto.fyardage.view.course.fragment.RoundSettingFragment;
import com.calvoto.fyardage.view.main.subview.EditTextEx;
import com.calvoto.fyardage.view.main.subview.TextViewEx;
import com.calvoto.fyardage.yardageutil.MapDownloadManager;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;

import java.io.IOException;
import java.sql.SQLException;
import java.util.List;
import java.util.Locale;

import retrofit2.Response;

/**
 * 골프장 검색 프램레그먼트
 */
public class SearchFragment extends Fragment implements View.OnClickListener {

	/**
	 * Built with a null listener; onCreate then falls back to the host activity when it implements
	 * OnSelectGolfCourse.
	 */
	public static Fragment getInstance() {
		SearchFragment fragment = new SearchFragment(null);
		return fragment;
	}

	public SearchFragment() {
	}

	public SearchFragment(OnSelectGolfCourse l) {
		listener = l;
	}

	/**
	 * No back-stack entry is added and isScoreInput is never put in the arguments, so it reads
	 * false in onCreate and selecting a row opens RoundSettingFragment. The container id is stored
	 * so that fragment replaces the same view.
	 */
	public static void invoke(AppCompatActivity msa, int contentResId) {
		Fragment fr = getInstance();

		Bundle arg = new Bundle();
		arg.putInt("resId", contentResId);
		fr.setArguments(arg);

		FragmentTransaction fragmentTransaction = msa.getSupportFragmentManager().beginTransaction();
		fragmentTransaction.replace(contentResId, fr, TAG);
		fragmentTransaction.commit();
	}
	
	/**
	 * Like the other invoke, but it passes the caller's listener and score-input flag, and adds a
	 * back-stack entry only when isBack is true, so Back returns to the previous screen.
	 */
	public static void invoke(AppCompatActivity msa, int contentResId, boolean isBack, boolean isScoreInput, OnSelectGolfCourse listener) {
		Fragment fr = new SearchFragment(listener);

		Bundle arg = new Bundle();
		arg.putInt("resId", contentResId);
		arg.putBoolean("isScoreInput", isScoreInput);
		fr.setArguments(arg);

		FragmentTransaction fragmentTransaction = msa.getSupportFragmentManager().beginTransaction();
		fragmentTransaction.replace(contentResId, fr, TAG);
		if(isBack) {
			fragmentTransaction.addToBackStack(null);
		}
		fragmentTransaction.commit();
	}
	
	private OnSelectGolfCourse listener;

	private ListView mListView;
	private SearchAdapter mAdapter;

	private String mSearchKeyword;
	private ImageButton mBtnSearch;
	private ImageButton mBtnSearchDelete;
	private EditTextEx mEtextSearch;
	private String mSearchText = null;
	private int currentPageIndex = 0;
	private int lastPageIndex = 0;
	private View mFooterView;
	private RequestTask mRequestTask;
	private boolean isRequesting = false;
	private Dialog mProgressDialog;
	private View mViewNoSearchResult;
	private View mViewListStatus;
	private final static int REQUEST_ITEM_SIZE = 50;
	private int mContentResId;
	private boolean isScoreInput = false;
	private Locale locale = Locale.getDefault();
	MapDownloadManager mapDownloadManager = null;
	
	private static final String TAG = "SearchFragment";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Requires arguments; both invoke methods supply them, including the container id that is
		// later reused for RoundSettingFragment.
		mContentResId = getArguments().getInt("resId");
		isScoreInput = getArguments().getBoolean("isScoreInput");
		// A fragment recreated by the system has no listener; the host activity is the one passed in.
		if (listener == null && getActivity() instanceof OnSelectGolfCourse) {
			listener = (OnSelectGolfCourse) getActivity();
		}
		// Needed for onCreateOptionsMenu to run, and that is where the search field and both
		// buttons are created and wired.
		setHasOptionsMenu(true);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.search_fragment, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {

		mListView = (ListView) view.findViewById(R.id.search_listview);
		mViewListStatus = view.findViewById(R.id.layout_search_list_status);

		// The adapter outlives the view, so results already loaded are still shown when the view
		// is rebuilt.
		if (mAdapter == null) {
			mAdapter = new SearchAdapter(getContext(), 0);
		}
		// The cached footer belonged to the previous ListView; clearing it makes getFooterView
		// inflate a fresh one for this list.
		mFooterView = null;
		mListView.addFooterView(getFooterView());
		// Only the footer content is hidden here. requestSearch shows it while pages load, and
		// RequestTask hides it after the last page.
		setVisibleFooter(View.GONE);
		mListView.setAdapter(mAdapter);

		mViewNoSearchResult = view.findViewById(R.id.view_no_search_result);
		view.findViewById(R.id.btn_requeset_mapping).setOnClickListener(this);

		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Utils.removeKeyboardFocus(getActivity(), getActivity().getCurrentFocus());
				SearchCourseRowHolder rowHolder = (SearchCourseRowHolder) view.getTag();
				// The footer row has no tag, so a tap on it has no holder and is ignored.
				if (rowHolder == null) {
					return;
				}
				// A tap anywhere on a row is forwarded to the row's action button, whose click
				// handling lives in the base holder.
				rowHolder.imageButton.performClick();
			}
		});
		mListView.setOnScrollListener(mOnScrollListener);

		// The offline banner appears here and is hidden again only when a search is submitted with
		// a connection.
		if(!Utils.isConnectedInternet(getContext())){
			mViewListStatus.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * 검색 결과 맵 매핑요청 푸터뷰
	 */
	public View getFooterView() {
		// Inflated lazily and cached, so every call until onViewCreated clears the cache returns
		// the same view.
		if (mFooterView == null) {
			mFooterView = LayoutInflater.from(getContext()).inflate(R.layout.search_list_footer, null);
		}

		return mFooterView;
	}

	/**
	 * Toggles only the inner content, so the footer row itself stays attached to the list.
	 */
	public void setVisibleFooter(int v) {
		getFooterView().findViewById(R.id.view_footer_content).setVisibility(v);
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);

		// Clears the host's menu items so only the custom search view remains in the action bar.
		menu.clear();

		View view = LayoutInflater.from(getContext()).inflate(R.layout.custom_search_view, null);


		ActionBar actionBar = ((AppCompatActivity)getActivity()).getSupportActionBar();
		actionBar.setTitle(getString(R.string.menu_search));
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setDisplayShowTitleEnabled(false);

		actionBar.setCustomView(view);
		actionBar.setDisplayShowCustomEnabled(true);

		mEtextSearch = (EditTextEx) view.findViewById(R.id.etext_search);
		mEtextSearch.setImeOptions(EditorInfo.IME_ACTION_DONE);
		// A search starts only on Done, with non-empty text and a connection; otherwise nothing
		// changes. Returning false leaves the event unconsumed, so the editor's default Done
		// handling still runs.
		mEtextSearch.setOnEditorActionListener((v, actionId, event) -> {

			if (EditorInfo.IME_ACTION_DONE == actionId) {
				String text = mEtextSearch.getText().toString();
				if (text.length() > 0 && Utils.isConnectedInternet(getContext())) {
					mViewListStatus.setVisibility(View.GONE);
					requestSearch(text);
				}
			}
			return false;
		});
		// The watcher uses mBtnSearch and mBtnSearchDelete, which are looked up further down, so
		// it is detached before this setText to keep it from firing too early.
		if (mSearchText != null) {
			mEtextSearch.removeTextChangedListener(mTextWatcher);
			mEtextSearch.setText(mSearchText);
		}
		mEtextSearch.addTextChangedListener(mTextWatcher);
		mEtextSearch.requestFocus();
		Utils.showKeyboardFocus(getContext(), mEtextSearch);

		mBtnSearch = (ImageButton) view.findViewById(R.id.btn_search);
		mBtnSearch.setOnClickListener(this);
		mBtnSearchDelete = (ImageButton) view.findViewById(R.id.btn_search_delete);
		mBtnSearchDelete.setOnClickListener(this);

		// The watcher and both buttons are in place by now, so this setText lets the watcher set
		// the starting button visibility. Null text counts as empty, which shows the search
		// button.
		if (mEtextSearch != null) {
			mEtextSearch.setText(mSearchText);
		}

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Lets the host activity rebuild its own menu after this fragment cleared it.
		getActivity().supportInvalidateOptionsMenu();
	}

	/**
	 * Loads the next page only when no request is running, more pages remain, the list has items
	 * and the last row is visible. totalItemCount includes the footer: with 50 courses it is 51,
	 * and the load fires once row 51 comes into view.
	 */
	AbsListView.OnScrollListener mOnScrollListener = new AbsListView.OnScrollListener() {

		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState) {
		}

		@Override
		public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

			if (isRequesting) {
				return;
			}

			if (currentPageIndex >= lastPageIndex) {
				return;
			}

			if (mAdapter.getCount() <= 0) {
				return;
			}

			if (firstVisibleItem + visibleItemCount == totalItemCount) {
				moreRequest();
			}

		}
	};

	/**
	 * Sets isRequesting before the task starts, so later scroll callbacks return early until
	 * onPostExecute clears the flag.
	 */
	private synchronized void moreRequest() {

		if (isRequesting == false) {
			isRequesting = true;
		}

		if (lastPageIndex >= currentPageIndex) {
			mRequestTask = new RequestTask();
			mRequestTask.execute();
		}
	}

	/**
	 * Resets paging so the first task requests page 0. A lastPageIndex of 0 keeps onScroll idle
	 * until the first response sets the real page count.
	 */
	private synchronized void requestSearch(String kwd) {
		isRequesting = true;
		currentPageIndex = 0;
		lastPageIndex = 0;
		mAdapter.clear();
		mAdapter.notifyDataSetChanged();
		setVisibleFooter(View.VISIBLE);

		mSearchKeyword = kwd;
		// Flags the old task so its response is discarded; its network call still runs to
		// completion.
		if (mRequestTask != null) {
			mRequestTask.onCancelled();
		}

		mViewNoSearchResult.setVisibility(View.GONE);

		mRequestTask = new RequestTask();
		mRequestTask.execute();
	}

	public void showProgressDialog() {

		// The dialog is created once, can't be cancelled by the user, and is shown only when it
		// isn't already on screen.
		if (mProgressDialog == null) {
			mProgressDialog = Utils.getLoadingProgressDialog(getContext());
			mProgressDialog.setCancelable(false);
		}

		if (!mProgressDialog.isShowing()) {
			mProgressDialog.show();
		}
	}

	public void dismissProgressDialog() {

		if (mProgressDialog != null) {
			if (mProgressDialog.isShowing()) {
				mProgressDialog.dismiss();
			}
		}
	}

	@Override
	public void onClick(View v) {

		// Empties the field, which makes the watcher swap the buttons back. It drops any queued
		// message 0 and sends message 1, which cancels a running local database search.
		if (v.getId() == R.id.btn_search_delete) {
			mEtextSearch.setText("");
			mViewNoSearchResult.setVisibility(View.GONE);
			mSearchHander.removeMessages(0);
			mSearchHander.sendEmptyMessage(1);

		} else if (v.getId() == R.id.btn_requeset_mapping) {

			// Opens the server's course inquiry page in a browser activity, passing the session id
			// from AuthManager as the usrKey parameter.
			Utils.removeKeyboardFocus(getContext(), getActivity().getCurrentFocus());
			String gfsSessionId = AuthManager.getGfsSessionId(getContext());
			String url = RequestClient.getDomainUrl() + "/front/smartCaddie/#!/inquiry/0?usrKey=" + gfsSessionId + "&type=course";
			Intent inte = new Intent(Intent.ACTION_VIEW);
			inte.setData(Uri.parse(url));
			inte.addCategory(Intent.CATEGORY_BROWSABLE);
			// With both component and selector cleared, the intent resolves only through
			// ACTION_VIEW and the browsable category.
			inte.setComponent(null);
			inte.setSelector(null);
			startActivity(inte);
		}
	}

	/**
	 * 검색결과 아이템
	 */
	class SearchAdapter extends ArrayAdapter<TelraDex> {

		/**
		 * Fills the fragment's mapDownloadManager, which every row holder built in getView then
		 * shares.
		 */
		public SearchAdapter(Context context, int resource) {
			super(context, resource);
			mapDownloadManager = FieldNormevel.getNormevelDownloadSerive(getContext());
		}

		/**
		 * Recycled rows keep their holder in the view tag, so only new rows are inflated and bound
		 * to a holder.
		 */
		public View getView(int position, View v, ViewGroup parent) {

			SearchCourseRowHolder rowHolder = null;

			if (v == null) {
				v = LayoutInflater.from(getContext()).inflate(R.layout.my_course_listview_row, null);
				rowHolder = new SearchCourseRowHolder(v, mapDownloadManager);
				v.setTag(rowHolder);
			} else {
				rowHolder = (SearchCourseRowHolder) v.getTag();
			}

			TelraDex item = getItem(position);
			rowHolder.setTelradex(item);
			rowHolder.tvContryCode.setText(item.getCountryCode());
			rowHolder.tvTelradexName.setText(item.getTelradexNameEng());

			// With a local name, that name is the main line and the English name is shown too.
			// Without one, the English name moves to the main line and the second line is hidden.
			if(item.getTelradexNameLocal()!=null && item.getTelradexNameLocal().length() >0){
				rowHolder.tvTelradexLocalName.setText(item.getTelradexNameLocal());
				rowHolder.tvTelradexLocalName.setVisibility(View.VISIBLE);
				rowHolder.tvTelradexName.setVisibility(View.VISIBLE);
			}else{
				rowHolder.tvTelradexLocalName.setVisibility(View.VISIBLE);
				rowHolder.tvTelradexLocalName.setText(item.getTelradexNameEng());
				rowHolder.tvTelradexName.setVisibility(View.GONE);
			}

			if(!locale.equals(Locale.KOREA)) {
				// 한국 외 로케일에서는 영문 이름만 표시
				rowHolder.tvTelradexLocalName.setVisibility(View.VISIBLE);
				rowHolder.tvTelradexLocalName.setText(item.getTelradexNameEng());
				rowHolder.tvTelradexName.setVisibility(View.GONE);
			}

			// Location shows the city and appends ", state" when a state exists, for example
			// "Springfield, Ohio". Without a city the location line is hidden, even if a state is
			// set.
			if(item.getCityEng()!=null && item.getCityEng().length()>0){

				rowHolder.tvTelraDexLocalLocation.setText(item.getCityEng());
				rowHolder.tvTelraDexLocalLocation.setVisibility(View.VISIBLE);
				if(item.getStateEng()!=null && item.getStateEng().length()>0){
					rowHolder.tvTelraDexLocalLocation.append(", " + item.getStateEng());
				}
			}else{
				rowHolder.tvTelraDexLocalLocation.setVisibility(View.GONE);



			}
			rowHolder.imageButton.setVisibility(View.VISIBLE);
			// Runs after every field is bound, so the base holder's state refresh sees this row's
			// course.
			rowHolder.updateState();
			return v;

		}

	}

	/**
	 * 검색결과 아이템 뷰 Holder Class
	 */
	public class SearchCourseRowHolder extends DownloadCcListHolder {
		public TextViewEx btnActionFirst;
		public TextViewEx tvContryCode;
		public TextViewEx tvTelradexName;
		public ImageView imageButton;
		public TextViewEx tvTelraDexLocalLocation;
		public ProgressBar progressBarFirst;
		public ProgressBar progressBar;
		public TextViewEx tvTelradexNameFirst;
		public TextViewEx tvTelradexLocalNameFirst;
		public TextViewEx tvTelradexLocalName;



		/**
		 * The view and the shared download manager go to the base holder. The fields below are
		 * filled in onBindingViews.
		 */
		SearchCourseRowHolder(View v, MapDownloadManager mapDownloadManager) {
			super(v, mapDownloadManager);
		}

		@Override
		public void onBindingViews() {
			tvContryCode = (TextViewEx) findViewById(R.id.tv_nation);
			tvTelradexName = (TextViewEx) findViewById(R.id.tv_course_name);
			tvTelradexLocalName = (TextViewEx) findViewById(R.id.tv_course_local_name);
			imageButton = (ImageView) findViewById(R.id.btn_action);
			progressBar = (ProgressBar) findViewById(R.id.download_progressbar);	
			tvTelraDexLocalLocation = (TextViewEx) findViewById(R.id.tv_course_local_location);
		}

		@Override
		public void onTelradexSelected(TelraDex gc) {
			Utils.removeKeyboardFocus(getActivity(), getActivity().getCurrentFocus());
			// Score-input mode hands the course back through the listener. Otherwise the same
			// container is replaced with the round settings for this course's sequence number.
			if(isScoreInput) {
				listener.onSelectGolfCourse(gc);
			} else {
				RoundSettingFragment.invoke((AppCompatActivity)getActivity(), mContentResId, gc.getTelradexSeq());
			}

		}

		@Override
		public void executeListRefresh() {
			// Redraws every row, not only this one, because the adapter is notified as a whole.
			mAdapter.notifyDataSetChanged();
		}
		
		@Override
		public ImageView getDownloadImageButton() {
			return imageButton;
		}

		@Override
		public ProgressBar getDownloadProgressView() {
			return progressBar;
		}

	}

	/**
	 * 검색 Handler
	 */
	class SearchDelayHandler extends Handler {

		@Override
		public void handleMessage(Message msg) {

			// Message 0 runs a local database search using msg.obj as the keyword; message 1
			// cancels the last search task.
			switch (msg.what) {
			case 0:
				searchTask = new AsyncTask<String, Void, List<TelraDex>>() {

					@Override
					protected List<TelraDex> doInBackground(String... params) {

						GcInfoOrmHelper db = GcInfoOrmHelper.getHelper(getContext());
						try {
							// Wraps the keyword in SQL wildcards, so "par" becomes "%par%" and
							// LIKE matches it anywhere in a name.
							String kwd = String.format("%%%s%%", params[0]);
							QueryBuilder<TelraDex, Integer> datas = db.getDaoTelraDex().queryBuilder();
							// Keeps rows whose status and normevelStatus are both non-zero and
							// whose English or local name contains the keyword; results are sorted
							// by English name, ascending.
							Where<TelraDex, Integer> where = datas.where();
							where.and(where.ne("status", 0), where.ne("normevelStatus", 0), where.or(where.like("telradexNameEng", kwd), where.like("telradexNameLocal", kwd)));
							return datas.orderBy("telradexNameEng", true).query();
						} catch (SQLException e) {
							return null;
						} finally {
							// The helper is closed on both the success and the error path.
							db.close();
						}

					}

					@Override
					protected void onCancelled(List<TelraDex> result) {
						super.onCancelled(result);
					}

					protected void onCancelled() {
						super.onCancelled();
					}

					@Override
					protected void onPostExecute(List<TelraDex> result) {
						
						// Replaces the list instead of appending, so only this query's rows
						// remain, and the no-result view reflects the new count.
						mAdapter.clear();
						if (result != null) {
							mAdapter.addAll(result);
						}

						if (mAdapter.getCount() < 1) {
							mViewNoSearchResult.setVisibility(View.VISIBLE);
						} else {
							mViewNoSearchResult.setVisibility(View.GONE);
						}
						super.onPostExecute(result);
					}
				};
				// The serial executor runs queued queries one at a time, in order.
				searchTask.executeOnExecutor(AsyncTask.SERIAL_EXECUTOR, msg.obj.toString());
				break;
			case 1:
				if (searchTask != null) {
					// cancel(true) may interrupt the query; a cancelled AsyncTask calls
					// onCancelled instead of onPostExecute, so the list is left as it was.
					searchTask.cancel(true);
				}
				break;
			default:
				break;
			}
		}

		/**
		 * Holds the latest task so message 1 can cancel it.
		 */
		AsyncTask searchTask;
	}

	/**
	 * Created without a looper argument, so it binds to the looper of the thread that creates the
	 * fragment.
	 */
	private final SearchDelayHandler mSearchHander = new SearchDelayHandler();

	TextWatcher mTextWatcher = new TextWatcher() {

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			// Shows the delete button while there is text and the search button when the field is
			// empty; one is always INVISIBLE, so the layout keeps its space.
			if (mEtextSearch.getText().length() > 0) {
				mBtnSearchDelete.setVisibility(View.VISIBLE);
				mBtnSearch.setVisibility(View.INVISIBLE);
				
			} else {
				mBtnSearchDelete.setVisibility(View.INVISIBLE);
				mBtnSearch.setVisibility(View.VISIBLE);
				
			}
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {

		}

		@Override
		public void afterTextChanged(Editable s) {
			
		}
	};

	/**
	 * 서치 Request Task
	 */
	class RequestTask extends AsyncTask<Void, Void, SearchResponse> {

		/**
		 * Set only through onCancelled. requestSearch calls onCancelled directly, which does not
		 * stop doInBackground, so this flag is what makes the replaced task leave the page index
		 * alone and its onPostExecute ignore its response.
		 */
		boolean isCancelled = false;

		@Override
		protected SearchResponse doInBackground(Void... params) {

			Response<SearchResponse> response;
			try {
				// Requests the page numbered currentPageIndex, REQUEST_ITEM_SIZE items at a time;
				// the first request uses 0.
				response = RequestClient.getClient(getContext()).requestSearch(mSearchKeyword, currentPageIndex, REQUEST_ITEM_SIZE).execute();
				// Counted up only after the call returns without an IOException and the task was
				// not replaced. The value is then the number of pages loaded so far: after the
				// third page of a three-page result it is 3, which equals totalPages.
				if (!isCancelled) {
					currentPageIndex = currentPageIndex + 1;
				}

				// Retrofit's body() is null for a non-2xx response, and onPostExecute treats that
				// the same as a network failure.
				return response.body();

			} catch (IOException e) {
				e.printStackTrace();

			}

			// An IOException leaves the page index unchanged and returns null, which hides the
			// footer and shows the no-result view.
			return null;
		}

		protected void onCancelled() {
			super.onCancelled();

			isCancelled = true;
		}

		@Override
		protected void onPostExecute(SearchResponse result) {

			super.onPostExecute(result);
			if (isCancelled == false) {
				if (result != null) {
					// Refreshed on every response, so the limit onScroll checks always follows the
					// server's latest page count.
					lastPageIndex = result.totalPages;
					// The footer is hidden once the loaded-page count reaches totalPages. For
					// example, with totalPages 3 this happens after the response that moved
					// currentPageIndex to 3; with totalPages 0 (no club) after the first one.
					if (currentPageIndex >= lastPageIndex) {
						setVisibleFooter(View.GONE);
					}

					mViewNoSearchResult.setVisibility(View.GONE);
	
					List<TelraDex> list = result.golfClubs;
					if(list != null) {
						mAdapter.addAll(list);
					}
					// Checks the adapter's total count rather than this page's size, so an empty
					// later page doesn't show the no-result view while earlier results are listed.
					if (mAdapter.getCount() < 1) {
						mViewNoSearchResult.setVisibility(View.VISIBLE);
					}

				} else {
					setVisibleFooter(View.GONE);
					mViewNoSearchResult.setVisibility(View.VISIBLE);
				}
			}
			// Cleared on every path, which lets onScroll request the next page again.
			isRequesting = false;
		}

	}
}
