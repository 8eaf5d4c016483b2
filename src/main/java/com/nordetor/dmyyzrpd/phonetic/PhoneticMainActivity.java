/*
 * Runs the phonetics home screen: it binds a detail layout, hides most of its sections for users
 * with an active book, a book status of "1" or VIP status, and routes taps. Tab taps switch
 * between the video and phonetic panels, while the third tab fetches a fixed word id through
 * videoHandler, which opens YuelanActivity on that word's video. Tapped items carry an
 * underscore-separated tag whose second part becomes selectedId; users without access are sent to
 * PayDemoActivity unless the item is one of six free ones, and otherwise the word is fetched
 * through wordHandler. wordHandler turns the first returned row into a list of Word objects and
 * passes them as JSON to DoMainActivity.
 */
package com.nordetor.dmyyzrpd.phonetic;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nordetor.dmyyzrpd.BaseActivity;
import com.nordetor.dmyyzrpd.alipay.PayDemoActivity;
import com.nordetor.dmyyzrpd.application.MyApplication;
import com.nordetor.dmyyzrpd.book.Book;
import com.nordetor.dmyyzrpd.http.AsyncHttpPost;
import com.nordetor.app.util.AppPreferences;
import com.nordetor.dmyyzrpd.word.Word;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

import app.binding.DetailPageBinding;
import app.binding.ToolbarBinding;
import com.nordetor.dmyyzrpd.R;
import com.gyf.immersionbar.ImmersionBar;
import json.JsonUtil;

public class PhoneticMainActivity extends BaseActivity {
	
	public TextView videoTabButton;
	public TextView phoneticTabButton;
	public LinearLayout videoPanelLayout;
	public LinearLayout phoneticPanelLayout;
	public LinearLayout sectionOneLayout;
	/**
	 * Word id parsed from the last tapped item's tag and sent to GetWord_ByID; overwritten on each
	 * tagged tap.
	 */
	public String selectedId;
	public LinearLayout backLayout;
	
	/**
	 * The section fields are bound in onSetupViews to binding layouts whose names differ from the
	 * field names.
	 */
	public TextView previewTabButton;
	public LinearLayout sectionTwoLayout;
	public LinearLayout sectionThreeLayout;
	public LinearLayout backButtonLayout;
	public LinearLayout sectionFourLayout;
	public LinearLayout sectionFiveLayout;
	public LinearLayout sectionSixLayout;
	public LinearLayout sectionSevenLayout;
	public LinearLayout sectionEightLayout;
	public LinearLayout sectionNineLayout;
	public LinearLayout sectionTenLayout;
	public LinearLayout sectionElevenLayout;
	public LinearLayout sectionTwelveLayout;
	public LinearLayout sectionThirteenLayout;
	public LinearLayout sectionFourteenLayout;
	public LinearLayout sectionFifteenLayout;
	public LinearLayout sectionSixteenLayout;
	public LinearLayout sectionSeventeenLayout;
	public LinearLayout sectionEighteenLayout;
	public LinearLayout tabOneLayout;
	public LinearLayout adLayout;
	public TextView phoneticTitleView;
	
	public DetailPageBinding binding;
	@Override
	public void onPrepareData() {
		super.onPrepareData();
		backLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
	}
	
	@Override
	public void onSetupViews() {
		super.onSetupViews();
		// binding is kept in a field because initStatusBar reads its toolbar.
		binding = DetailPageBinding.inflate(getLayoutInflater());
		 setContentView(binding.getRoot());
		ToolbarBinding toolbarBinding = binding.toolbar;
		phoneticTitleView = toolbarBinding.subtitleView;
		phoneticTabButton = binding.countText;
		videoTabButton = binding.titleText;
		previewTabButton = binding.subtitleText;
		phoneticPanelLayout = binding.headerLayout;
		videoPanelLayout = binding.bannerLayout;
		sectionTwoLayout = binding.ratingLayout;
		sectionThreeLayout = binding.sellerLayout;
		sectionFourLayout = binding.bottomLayout;
		sectionFiveLayout = binding.stockLayout;
		sectionSixLayout = binding.brandLayout;
		sectionSevenLayout = binding.returnLayout;
		sectionEightLayout = binding.colorLayout;
		sectionNineLayout = binding.relatedLayout;
		sectionTenLayout = binding.tagLayout;
		sectionElevenLayout = binding.toolbarLayout;
		sectionTwelveLayout = binding.serviceLayout;
		sectionThirteenLayout = binding.recommendLayout;
		sectionFourteenLayout = binding.detailLayout;
		sectionFifteenLayout = binding.couponLayout;
		sectionSixteenLayout = binding.priceLayout;
		sectionSeventeenLayout = binding.extraLayout;
		sectionEighteenLayout = binding.sizeLayout;
		adLayout = binding.summaryLayout;
		sectionOneLayout = binding.shippingLayout;
		tabOneLayout = binding.questionLayout;
		backButtonLayout = binding.reviewLayout;
		backLayout = toolbarBinding.leftLayout;
	}

	/**
	 * Handles taps on the three tabs and on tagged items; any other view's tag must be a String or
	 * null, and a null or empty tag makes the tap do nothing.
	 */
	public void onClick(View v) {
		if (v.getId()==R.id.videoTabId
				|| v.getId()==R.id.phoneticTabId
				|| v.getId()==R.id.tabThreeId) {
			// Both panel tabs mark previewTabButton selected; only the video and phonetic tab
			// backgrounds swap.
			if (v.getId()==R.id.videoTabId) {
				videoPanelLayout.setVisibility(View.VISIBLE);
				phoneticPanelLayout.setVisibility(View.GONE);
				videoTabButton.setBackgroundResource(R.drawable.tab_selected_bg);
				previewTabButton.setBackgroundResource(R.drawable.tab_selected_bg);
				phoneticTabButton.setBackgroundResource(R.drawable.tab_normal_bg);
			} else if (v.getId()==R.id.phoneticTabId) {
				phoneticPanelLayout.setVisibility(View.VISIBLE);
				videoPanelLayout.setVisibility(View.GONE);
				phoneticTabButton.setBackgroundResource(R.drawable.tab_selected_bg);
				previewTabButton.setBackgroundResource(R.drawable.tab_selected_bg);
				videoTabButton.setBackgroundResource(R.drawable.tab_normal_bg);
			}else if(v.getId()==R.id.tabThreeId){
				// The reply arrives in videoHandler, not wordHandler, so this tap opens a video
				// rather than the word screen.
				AsyncHttpPost.getInstance(videoHandler).GetWord_ByID("58480");
			}			
		} else {
				String tag = (String) v.getTag();
				if (!TextUtils.isEmpty(tag)) {
					// Example: tag "a_12_3" splits into ["a","12","3"], so selectedId becomes
					// "12"; the tag needs at least one underscore for ids[1] to exist.
					String ids[] = tag.split("_");
					selectedId = ids[1];
					StringBuilder idsMyself = new StringBuilder();
					for (int i = 2; i < ids.length; i++) {
						if (i == 2) {
							idsMyself = new StringBuilder(ids[i]);
						} else {
							idsMyself.append(",").append(ids[i]);
						}
					}
					// for free phonetics
					if (!AppPreferences.getBookStatus(this).equals("1") && !userInfo.isVip
							&& v.getId()!=R.id.freeItemId1 && v.getId()!=R.id.freeItemId2 && v.getId()!=R.id.freeItemId3
							&& v.getId()!=R.id.freeItemId4
							&& v.getId()!=R.id.freeItemId5
							&& v.getId()!=R.id.freeItemId6) {
						// jump to pay
						Intent i = new Intent(this, PayDemoActivity.class);
						// In this case the word is not fetched; only the pay screen opens.
						startActivity(i);

					} else {
						// Reached when the book status is "1", the user is VIP, or the view is one
						// of the six free item ids; the reply is handled in wordHandler.
						AsyncHttpPost.getInstance(wordHandler).GetWord_ByID(selectedId);
					}
				}
		}
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if(!isAlive())return;
		backLayout.setVisibility(View.VISIBLE);
		phoneticTitleView.setText("国际音标");
		// The saved book JSON, the book status and the VIP flag together decide whether the
		// sections are hidden.
		Book choosedBook = JsonUtil.fromJson(AppPreferences.getBook(this), Book.class);
		// For users with access, all eighteen section layouts are hidden along with adLayout,
		// backButtonLayout and tabOneLayout; the two panels and the back layout stay.
		if (choosedBook.isActive() || AppPreferences.getBookStatus(this).equals("1") || userInfo.isVip) {
		
			sectionEightLayout.setVisibility(View.GONE);
			sectionSixteenLayout.setVisibility(View.GONE);
			sectionThirteenLayout.setVisibility(View.GONE);
			sectionElevenLayout.setVisibility(View.GONE);
			sectionFourLayout.setVisibility(View.GONE);

			sectionTenLayout.setVisibility(View.GONE);
			sectionTwelveLayout.setVisibility(View.GONE);
			sectionSeventeenLayout.setVisibility(View.GONE);
			adLayout.setVisibility(View.GONE);

			sectionFiveLayout.setVisibility(View.GONE);
			sectionSixLayout.setVisibility(View.GONE);
			sectionThreeLayout.setVisibility(View.GONE);
			sectionEighteenLayout.setVisibility(View.GONE);
			sectionFourteenLayout.setVisibility(View.GONE);

			sectionOneLayout.setVisibility(View.GONE);
			sectionSevenLayout.setVisibility(View.GONE);
			backButtonLayout.setVisibility(View.GONE);
			sectionTwoLayout.setVisibility(View.GONE);
			tabOneLayout.setVisibility(View.GONE);
			sectionFifteenLayout.setVisibility(View.GONE);
			sectionNineLayout.setVisibility(View.GONE);

		}
	}
	
	/**
	 * Runs on the main looper and acts only on messages with what 169 carrying a non-empty
	 * JSONArray; other messages are ignored.
	 */
	public Handler wordHandler = new Handler(Looper.getMainLooper()) {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (msg != null && msg.what == 169) {
				JSONArray jsonArray = (JSONArray) msg.obj;
				if (jsonArray != null && jsonArray.length() > 0) {
					List<Word> words = new ArrayList<Word>();
					// 解析
					JSONArray row = jsonArray.optJSONArray(0);
					// Columns are read by fixed index from the first row; optString and optInt
					// fall back to "" and 0 when a column is missing, so a short row yields empty
					// fields instead of an exception.
					String en = row.optString(0, "");
					String zh = row.optString(1, "");
					String phonetic = row.optString(2, "");
					String audio0 = row.optString(3, "");
					String audio0url = row.optString(4, "");
					String audio2 = row.optString(5, "");
					String video = row.optString(7, "");
					String videourl = row.optString(8, "");
					String pic = row.optString(9, "");
					String video_brush = row.optString(11, "");
					String video_brush_url = row.optString(12, "");
					String examples = row.optString(17, "");
					String examples_audio = row.optString(18, "");
					String example_audio_urls = row.optString(19, "");
					String log = row.optString(21, "");
					String log_audios = row.optString(22, "");
					String log_audio_urls = row.optString(23, "");
					int realword_id = row.optInt(27, 0);
					Word word = new Word();
					word.setEn(en);
					word.setZh(zh);
					word.setPhonetic(phonetic);
					word.setAudio_0(audio0);
					word.audio0url = audio0url;
					word.setAudio_2(audio2);
					word.setVideo(video);
					word.videourl = videourl;
					word.setVideo_brush(video_brush);
					word.videobrushurl = video_brush_url;
					word.setPhoto(pic);
					word.setRealword_id(String.valueOf(realword_id));
					List<Word.ExamplesBean> ebs = new ArrayList<Word.ExamplesBean>();
					// Examples are parsed only when both the text and audio columns are longer
					// than three characters. Lines split on CRLF; audio names and URLs are "##"
					// lists matched by line index, so a shorter list leaves later examples without
					// audio. Example: "A##B\r\nC" gives one example with en A and zh B, and one
					// with en C only.
					if (examples.length() > 3 && examples_audio.length() > 3) {
						String[] examples_arr = examples.split("\r\n");
						String[] examples_audio_arr = examples_audio.split("##");
						String[] example_audio_urls_arr = example_audio_urls.split("##");
						for (int i = 0; i < examples_arr.length; i++) {
							Word.ExamplesBean eb = new Word.ExamplesBean();
							int indexOfSeparator = examples_arr[i].indexOf("##");
							// Because the check is greater than zero, a line starting with "##" is
							// stored whole as English.
							if (indexOfSeparator > 0) {
								eb.setEn(examples_arr[i].substring(0, indexOfSeparator));
								eb.setZh(examples_arr[i].substring(indexOfSeparator + 2));
							} else {
								eb.setEn(examples_arr[i]);
							}
							if (i < examples_audio_arr.length)
								eb.setAudio(examples_audio_arr[i]);
							if (i < example_audio_urls_arr.length) {
								eb.audiourl = example_audio_urls_arr[i];
							}
							ebs.add(eb);
						}
					}
					word.setExamples(ebs);
					words.add(word);
					// even lines start a new word, odd lines hold its phonetic
					if (log.length() > 3 && log_audios.length() > 3) {
						// Example: log "w\r\np" with audios "x##y" adds one word with en w,
						// audio_0 x, phonetic p and audio_2 y; the audio index follows the line
						// index, not the word index.
						String[] logs = log.split("\r\n");
						String[] log_audios_arr = log_audios.split("##");
						String[] log_audio_urls_arr = log_audio_urls.split("##");
						Word w0 = null;
						for (int i = 0; i < logs.length; i++) {
							if (i % 2 == 0) {
								w0 = new Word();
								w0.setEn(logs[i]);
								if (i < log_audios_arr.length)
									w0.setAudio_0(log_audios_arr[i]);
								if (i < log_audio_urls_arr.length) {
									w0.audio0url = log_audio_urls_arr[i];
								}
								words.add(w0);
							} else {
								w0.setPhonetic(logs[i]);
								if (i < log_audios_arr.length)
									w0.setAudio_2(log_audios_arr[i]);
								if (i < log_audio_urls_arr.length) {
									w0.audio2url = log_audio_urls_arr[i];
								}
							}
						}
					}
					// words already holds the main word here, so this check always passes.
					if (words.size() > 0) {
						// The list holds the main word first, then one word per pair of log lines.
						Intent i = new Intent(PhoneticMainActivity.this, DoMainActivity.class);
						i.putExtra("datas", JsonUtil.toJson(words));
						startActivity(i);
					}
				}
			}
		}

	};
	
	/**
	 * Handles the third tab's fetch: it reads the video name and URL from columns 7 and 8 of the
	 * first row and does nothing when the name is empty.
	 */
	public Handler videoHandler = new Handler(Looper.getMainLooper()) {

		@Override
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			if (msg != null && msg.what == 169) {
				JSONArray jsonArray = (JSONArray) msg.obj;
				if (jsonArray != null && jsonArray.length() > 0) {
					// 解析
					JSONArray row = jsonArray.optJSONArray(0);
					String video = row.optString(7, "");
					String videourl = row.optString(8, "");
					if (!TextUtils.isEmpty(video)) {
						// Example: userId 7 and video "v.mp4" give videoCacheDir + "7_v.mp4"; when
						// that file is missing, the proxy URL for videourl + "&filename=v.mp4" is
						// used instead.
						String yuelanvideo = MyApplication.videoCacheDir+userInfo.userId+"_"+video;
				    	if (!new File(yuelanvideo).exists()) {
				    		yuelanvideo = MyApplication.getProxy()
									.getProxyUrl(videourl+"&filename="+video);
				    	}
				    	Intent intent = new Intent(PhoneticMainActivity.this,
								YuelanActivity.class);
						intent.putExtra("yulanvideo", yuelanvideo);
						startActivity(intent);
					}
				}
			}
		};

	};
	
	@Override
	public void initStatusBar(){
		super.initStatusBar();
		// binding is assigned only in onSetupViews, so this needs that call to have run first.
		ImmersionBar.setTitleBar(this,binding.toolbar.rootToolbar);
	}
}
