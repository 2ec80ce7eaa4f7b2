/*
 * Plays a sequence picked by namazno as a chain of short sounds with matching pictures. onCreate
 * reads the sequence number and up to four recitation numbers from the intent. tumsurelerihazirla
 * then expands them, through one builder per sequence and the shared helper methods, into a single
 * ordered array of part names. Playback walks that array by a 1-based index: sureyi_okumaya_basla
 * shows the picture for the name, plays the raw sound of the same name at the chosen speed, and on
 * completion siradakibolumuoku posts SureRunnable after a short pause to advance. The index,
 * repeat count, player and handler are shared fields, so each entry point (start, skip, timer)
 * cancels the pending step and drops the player before playing.
 */
package com.lanberel.ezanvaktinamazzamani;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Namazsimulator extends Activity implements OnClickListener {
	/**
	 * Selects which middle image view is visible: false shows ortaresim, true shows ortaresim_s.
	 * It is flipped by the corner image and read by uygunresimayarla to decide what the corner
	 * mirrors.
	 */
	boolean hanimkizimizmi = false;
	
	LinearLayout hizLyt;
	RadioButton hz1,hz2,hz3,hz4;
	
	/**
	 * Playback speed applied to each part as it starts. hizDegistir sets it to 1, 1.5, 2 or 2.5.
	 */
	float spd = 1f;
	/**
	 * Growable list that every builder method appends part names to. tumsurelerihazirla turns it
	 * back into namaztumsureler.
	 */
	ArrayList<String>tumarrayList;
	
	
	List<String>tumlist = new ArrayList<String>();
	/**
	 * Created together with the activity, so SureRunnable runs on the thread that built it and can
	 * touch the views.
	 */
	Handler SureHandler = new Handler();
	String[] sure_isimleri;
	String[] namaz_isimleri;
	ProgressBar prgrs;
	
	/**
	 * Does nothing. Each view in this class is wired to its own listener.
	 */
	@Override
	public void onClick(View v) {
	}
	
	/**
	 * The player for the current part. sureyi_okumaya_basla releases it and puts a new one here
	 * for every part, so it is never null. It may already be released when onStop or the back
	 * handlers reach it.
	 */
	MediaPlayer mp = new MediaPlayer();
	
	int namazno;
	/**
	 * Recitation numbers for rekat 1 to 4. Each one picks a suresira<n> array; a zero from the
	 * intent becomes 2.
	 */
	int sureno1=0;
	int sureno2=0;
	int sureno3=0;
	int sureno4=0;
	
	
	ImageView iv_buyukresim,iv_kucukresim,iv_koseresim;
	ImageView ortaresim,ortaresim_s;
	
	/**
	 * How many times each part plays before the index moves on. With 1, every part plays once.
	 */
	int tekrarsayisi = 1;
	/**
	 * Extra pause between parts, in seconds, on top of a fixed 100 ms.
	 */
	int beklemesuresi = 0;
	/**
	 * Play count of the current part, starting at 1.
	 */
	int kackereokundu = 1;
	/**
	 * 1-based position in namaztumsureler. Part 1 is element 0 and is also the progress value.
	 */
	int okunanbolumno = 1;
	/**
	 * Ordered part names. Each name is looked up as a raw sound, and the names a1 to a12 also
	 * switch the picture.
	 */
	String[] namaztumsureler;
	String[] suresirasi;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView( R.layout.namazsimulator);
		StatiklerSinifi.statik_kntx = getBaseContext();
		
		hizLyt = findViewById(R.id.hizLyt);
		hz1 = findViewById(R.id.Rdhz1);
		hz2 = findViewById(R.id.Rdhz2);
		hz3 = findViewById(R.id.Rdhz3);
		hz4 = findViewById(R.id.Rdhz4);
		
		// All four speed handlers only change spd. The new speed is used from the next part
		// onward, because it is applied only when a part starts.
		hz1.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View view) {
				
				hizDegistir(1);
			}
		});
		hz2.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View view) {
				
				hizDegistir(2);
			}
		});
		hz3.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View view) {
			
				hizDegistir(3);
			}
		});
		hz4.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View view) {
				
				hizDegistir(4);
			}
		});
		
		
		
		
		
		Button buttonbaslas = (Button)findViewById(R.id.buttonbaslas);
		TextView textViewSureAdi = (TextView)findViewById(R.id.textViewSureAdis);
		ortaresim = (ImageView)findViewById(R.id.imageView_ortaresim);
		ortaresim_s = (ImageView)findViewById(R.id.imageView_ortaresim_s);
		// Starts hidden so that the first set shows, matching hanimkizimizmi being false.
		ortaresim_s.setVisibility(View.INVISIBLE);
		iv_koseresim = (ImageView)findViewById(R.id.iv_resim_kose);
		ortaresim.setImageResource(R.drawable.resim1);
		ortaresim_s.setImageResource(R.drawable.resim1_s);
		iv_koseresim.setImageResource(R.drawable.resim1_s);
		
		// Swaps the two middle views. The corner then shows the current picture of whichever set
		// is now hidden.
		iv_koseresim.setOnClickListener(koseView->{
			hanimkizimizmi = !hanimkizimizmi;
			if(hanimkizimizmi){
				iv_koseresim.setImageResource(R.drawable.resim1);
				ortaresim_s.setVisibility(View.VISIBLE);
				ortaresim.setVisibility(View.INVISIBLE);
				iv_koseresim.setImageDrawable(ortaresim.getDrawable());
			}else {
				iv_koseresim.setImageResource(R.drawable.resim1_s);
				ortaresim.setVisibility(View.VISIBLE);
				ortaresim_s.setVisibility(View.INVISIBLE);
				iv_koseresim.setImageDrawable(ortaresim_s.getDrawable());
			}
			
		});
		
		
		// Restarts from part 1 with a fresh play count. This works during playback too, since
		// sureyi_okumaya_basla cancels the queued step and drops the old player.
		buttonbaslas.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View view) {
				kackereokundu = 1;
				okunanbolumno = 1;
				sureyi_okumaya_basla(okunanbolumno);
			}
		});
		
		
		Intent intent = getIntent();
		Bundle extras = intent.getExtras();
		
		
		// The intent must carry extras, or getExtras returns null. getInt gives 0 for any missing
		// key.
		namazno = extras.getInt("namazno");
		sureno1 = extras.getInt("zammi1");
		sureno2 = extras.getInt("zammi2");
		sureno3 = extras.getInt("zammi3");
		sureno4 = extras.getInt("zammi4");
		
		// A missing or zero recitation number falls back to 2. For example, zammi3 absent gives
		// sureno3 = 2, which later loads suresira2.
		if (sureno1==0){sureno1=2; }
		if (sureno2==0){sureno2=2;}
		if (sureno3==0){sureno3=2;}
		if (sureno4==0){sureno4=2;}
		
		
		prgrs = (ProgressBar)findViewById(R.id.progressBar1);
		
		TextView tv_smltr_ilrlt = (TextView)findViewById(R.id.tv_smltr_ilerle);
		
		tv_smltr_ilrlt.setOnClickListener(new View.OnClickListener() {
		
			@Override
			public void onClick(View view) {
				// A skip never moves past the last part, and it restarts playback from the new
				// position.
				okunanbolumno++;
				// Example with 80 parts: at part 80 a skip leaves the index at 80 and replays that
				// part.
				if (okunanbolumno>namaztumsureler.length) {
					okunanbolumno = namaztumsureler.length;
				}
				sureyi_okumaya_basla(okunanbolumno);
			}
		});
		
		
		// Must run before the next three steps. It loads namaz_isimleri and the base
		// namaztumsureler they read, and it needs the sureno defaults above.
		resourclari_ayarla();
		
		
		// namazno is 1-based here, so namazno 1 shows element 0. A namazno of 0 would index -1.
		textViewSureAdi.setText(namaz_isimleri[namazno-1]);
		tumsurelerihazirla();
		// The maximum equals the part count, and progress is set to the 1-based index, so the last
		// part fills the bar.
		prgrs.setMax(namaztumsureler.length);
		
		LinearLayout lyt_geri_git = (LinearLayout)findViewById(R.id.lyt_geri_git);
		// As on back, no queued step may start playback after leaving.
		lyt_geri_git.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// As on back, no queued step may start playback after leaving.
				SureHandler.removeCallbacks(SureRunnable);
				mp.release();
				finish();
			}
		});
		
	}
	
	
	
	/**
	 * Unchecks all four buttons, then checks the chosen one and sets spd. Any other value leaves
	 * every button unchecked and spd unchanged.
	 */
	private void hizDegistir(int secilenHiz) {
		hz1.setChecked(false);
		hz2.setChecked(false);
		hz3.setChecked(false);
		hz4.setChecked(false);
		
		switch (secilenHiz) {
		
		case 1:
			hz1.setChecked(true);
			spd = 1f;
			break;
		
		
		case 2:
			hz2.setChecked(true);
			spd = 1.5f;
			break;
		
		
		case 3:
			hz3.setChecked(true);
			spd = 2f;
			break;
		
		
		case 4:
			hz4.setChecked(true);
			spd = 2.5f;
			break;
		
			
		default:
			break;
		}
		
	}



	/**
	 * Every caller passes okunanbolumno. The range check reads the field while the array lookup
	 * uses a, so the two must stay equal.
	 */
	public void sureyi_okumaya_basla(int a) {
		
		try {
			// Stops an already queued step from starting a second chain of playback alongside this
			// one.
			SureHandler.removeCallbacks(SureRunnable);
		} catch (Exception e) {
		}
		
		try {
			// Exceptions are swallowed because the player may already be released or never
			// prepared.
			mp.reset();
			mp.release();
		} catch (Exception e) {
		}
		
		// Past the end, nothing is played. For example, with 120 parts, SureRunnable moves the
		// index to 121 after the last part.
		if (okunanbolumno<=namaztumsureler.length) {
			prgrs.setProgress(okunanbolumno);
			String sesadi=namaztumsureler[a-1];
			
			// The picture is set before the sound lookup, so a marker name changes the picture
			// even when it has no playable sound.
			uygunresimayarla(sesadi);
			
			// getIdentifier returns 0 when no raw resource has this name.
			int sir= getResources().getIdentifier(namaztumsureler[a-1], "raw", getPackageName());
			mp = MediaPlayer.create(Namazsimulator.this,sir);
			
			
			// A part whose sound can't be played is passed over: an empty player stands in and the
			// next part follows after the usual gap.
			if (mp==null) {
				mp = new MediaPlayer();
				siradakibolumuoku();
				return;
			}
			// Speed goes through PlaybackParams, which needs API level 23 or later.
			mp.setPlaybackParams(mp.getPlaybackParams().setSpeed(spd));
			mp.start();
		}
		
		
		
		
		// Each finished part hands over to siradakibolumuoku, which queues the next step.
		mp.setOnCompletionListener(new OnCompletionListener(){
			@Override
			public void onCompletion(MediaPlayer player) {
				siradakibolumuoku();
			}
		});
	}
	
	
	//sonraki seslere geçiş için kodlar
	
	public void siradakibolumuoku() {
		// beklemesuresi is multiplied as an int before widening. Example: 2 gives 2000 + 100 =
		// 2100 ms, and the default 0 gives 100 ms.
		long saniye=  beklemesuresi*1000;
		saniye = saniye +100;
		SureHandler.postDelayed(SureRunnable, saniye);
	}
	
	
	
	/**
	 * Advances the index only once the current part has played tekrarsayisi times. Example with
	 * tekrarsayisi 3: the count goes 1, 2, 3, and then the index moves on and the count resets to
	 * 1.
	 */
	private Runnable SureRunnable = new Runnable() {
		@Override
		public void run() {
			if (kackereokundu>=tekrarsayisi) {
				
				okunanbolumno++;
				kackereokundu=1;
			}else {
				kackereokundu++;					
			}
			sureyi_okumaya_basla(okunanbolumno);
		}
		
	};
	
	
	// namaz numarasına göre okunacak bölümlerin listesini hazırlar
	public void tumsurelerihazirla() {
		
		// Arrays.asList gives a fixed-size view, so it is copied into an ArrayList before the
		// builders append. Whatever the base array holds stays at the front.
		tumlist =Arrays.asList(namaztumsureler);
		tumarrayList = new ArrayList<String>(tumlist);
		
		
			// Exactly one builder runs for namazno 1 to 21. Any other value appends nothing,
			// leaving just the base entries.
			if (namazno==1) {    //sabah sünneti	    		
						sabahsunnet1();
			}else if (namazno==2) {    //sabah farz   			 
				sabahfarz2();
	   		}else if (namazno==3) {  // öğle ilk sünnet 
	   			ogleilksunnet3();
	   		}else if(namazno==4) {  //öğle farz
	   			oglefarz4();
	   		}else if(namazno==5) {//öğle son sünnet
	   			oglesonsunnet5();
	   		}else if(namazno==6) {//ikindi ilk sünnet
	   			ikindisunnet6();
	   		}else if(namazno==7) {//ikindi farz
	   			ikindifarz7();
	   		}else if (namazno==8) {    //aksam namazı
	   			aksamfarz8();
	   		}else if (namazno==9) {    //aksam sünneti
	   			aksamsunnet9();
	   		}else if (namazno==10) {    //yatsi ilk sünnet
	   			yatsiilksunnet10();
	   		}else if (namazno==11) {    //yatsi farz
	   			yatsifarz11();
	   		}else if (namazno==12) {    //yatsi son sünnet
	   			yatsi_son_sunnet12();
	   		}else if (namazno==13) {    //salatı vitir
	   			salativitir13();
	   		}
	   		
	   		
	   		else if(namazno==14) {//cumailksunnet14
	   			cumailksunnet14();
	   		}
	   		//cumafarz15
	   		else if (namazno==15) {
	   			cumafarz15();
	   		}
	   		//cumason sunnet16
	   		
	   		else if (namazno==16) {
	   			cumasonsunnet16();
	   		}
	   		else if (namazno==17) {
	   			//cumazuhriahir17
	   			cumazuhriahir17();
	   		}else if (namazno==18) {
	   			cumavakitsunneti18();
	   		}else if (namazno==19) {
	   			bayram_ramazan_19();
	   		}else if (namazno==20) {
	   			bayram_kurban_20();
	   		}else if (namazno==21) {
	   			cenaze_namazi_21();
	   		}
		
		 
		
		// The array passed in is only as long as the base list. toArray returns a new array large
		// enough for all the appended entries.
		namaztumsureler = tumarrayList.toArray(new String[tumlist.size()]);   
		
	}
	
	/**
	 * Appends every entry of the string array named suresira plus the number; 19, for example,
	 * reads suresira19. If no such array exists, getIdentifier gives 0 and getStringArray throws.
	 */
	public void tumlisteyeekle(int number) {
		String suresirasi[];
		suresirasi = getResources().getStringArray
			(getResources().getIdentifier("suresira"+number, "array", getPackageName()));
		
		
		
		for (int i = 0; i < suresirasi.length; i++) {
			tumarrayList.add(suresirasi[i]);
		}
		
	
	}
	
	
	/**
	 * sure_isimleri and namaz_isimleri hold display names. The field suresirasi gets the array for
	 * sureno1, which is separate from the local array of the same name in tumlisteyeekle.
	 */
	public void resourclari_ayarla() {
		Resources res = getResources();
		sure_isimleri = res.getStringArray(R.array.sureadlari);
		namaz_isimleri = res.getStringArray(R.array.namazadlari);
		namaztumsureler = res.getStringArray(R.array.bombos);
		
		if (sureno1!=0) {
		suresirasi = getResources().getStringArray
			(getResources().getIdentifier("suresira"+sureno1, "array", getPackageName()));
		}
		
	}
	
	
	/**
	 * Opening block: marker a1, the given intention clip, marker a2 with a takbir, then marker a3
	 * for the standing picture of the recitation that follows.
	 */
	public void niyettekbir(String neyisi) {
		tumarrayList.add("a1");
        tumarrayList.add(neyisi);     //niyet
        
        tumarrayList.add("a2");
        tumarrayList.add("aatekbir");   //eller kalkık
        
        tumarrayList.add("a3");  
        
	
	
	}
	/**
	 * First-rekat recitation: four fixed opening clips and one more clip, then suresira1 and the
	 * chosen suresira array.
	 */
	public void subhaneke_fatiha_zammi(int zammino) {
        
        tumarrayList.add("sure501_01"); 
        tumarrayList.add("sure501_02");
        tumarrayList.add("sure501_03");
        tumarrayList.add("sure501_05");
        tumarrayList.add("sure000_01");
        
        tumlisteyeekle(1);   //fatiha der
        tumlisteyeekle(zammino);
        
	
	}
	
	/**
	 * Same recitation without the opening clips, used in later rekat.
	 */
	public void fatiha_zammi(int zammino) {
        
		tumlisteyeekle(1);   //fatiha der
        tumlisteyeekle(zammino);
        
	
	}
	/**
	 * Only suresira1, for rekat with no added recitation.
	 */
	public void fatiha_sadece() {
		
		tumlisteyeekle(1);   //fatiha der
        
	
	}
	
	/**
	 * One full bowing and two prostrations. Markers a4, a1, a5 and a6 switch pictures, and each
	 * three-fold phrase is written as three entries rather than played through tekrarsayisi.
	 */
	public void rukusecde() {
		tumarrayList.add("a4");              //eller dizlerde
		tumarrayList.add("aatekbir");
		tumarrayList.add("rukusoz");
		tumarrayList.add("rukusoz");
		tumarrayList.add("rukusoz");
		tumarrayList.add("a1");
		tumarrayList.add("kiyamsoz");
		tumarrayList.add("a1");
		tumarrayList.add("kiyamsoz1");
		tumarrayList.add("a5");
		tumarrayList.add("aatekbir");
		tumarrayList.add("secdesoz");
		tumarrayList.add("secdesoz");
		tumarrayList.add("secdesoz");
		tumarrayList.add("a6");
		tumarrayList.add("aatekbir");
		tumarrayList.add("a5");
		tumarrayList.add("aatekbir");
		tumarrayList.add("secdesoz");
		tumarrayList.add("secdesoz");
		tumarrayList.add("secdesoz");
		
			
	}
	/**
	 * Middle sitting: sitting picture, takbir and suresira19 only.
	 */
	public void oturustahiyyat() {
		tumarrayList.add("a6");              //oturuş
        tumarrayList.add("aatekbir");
        
        tumlisteyeekle(19);  //oturuş tahiyyat
		
		
	}
	
	/**
	 * Final sitting: suresira19 through suresira23 in order.
	 */
	public void oturustam_son() {
		tumarrayList.add("a6");              //oturuş
        tumarrayList.add("aatekbir");
        
        tumlisteyeekle(19);  //oturuş tahiyyat
        tumlisteyeekle(20);
        tumlisteyeekle(21);
        tumlisteyeekle(22);
        tumlisteyeekle(23);
         
	}
	/**
	 * Sitting that stops after suresira21. It is used as the middle sitting of the four-rekat
	 * sequences 6 and 10.
	 */
	public void oturustahiyyatsallibarik() {
		tumarrayList.add("a6");              //oturuş
        tumarrayList.add("aatekbir");
        
        tumlisteyeekle(19);  //oturuş tahiyyat
        tumlisteyeekle(20);
        tumlisteyeekle(21);
         
	}
	/**
	 * Two greetings with the right and left pictures, then the finished picture a9.
	 */
	public void namazsonuselamverme() {
		tumarrayList.add("a7");           // selam ver sağa
        tumarrayList.add("namazselam");
        
        tumarrayList.add("a8");           // selam ver sola
        tumarrayList.add("namazselam");
        
        tumarrayList.add("a9");           // namaz bitti
		
		
	}
	/**
	 * Standing up for the next rekat: standing picture a3 plus a takbir.
	 */
	public void rekatbasi_ayagakalkis() {
		tumarrayList.add("a3");
        tumarrayList.add("aatekbir");
		
	}
	/**
	 * Placed before niyettekbir in sequences 2, 4, 7, 8, 11 and 15, with hands-down picture a1 and
	 * suresira43.
	 */
	public void kamet_getir() {
		tumarrayList.add("a1");
		tumlisteyeekle(43);    //kamet
	}
	
	/**
	 * Closing: a9 again and then suresira28, after namazsonuselamverme has already shown a9.
	 */
	public void namazbitti() {
		tumarrayList.add("a9");
		tumlisteyeekle(28);  //namaz bitti
	}
	
	/**
	 * 2 rekat: sureno1 in the first and sureno2 in the second, then the final sitting and closing.
	 */
	public void sabahsunnet1() {   //Sabah sünneti 2 rekat
		niyettekbir("niyet1");
		subhaneke_fatiha_zammi(sureno1);
		rukusecde();
		rekatbasi_ayagakalkis();
		fatiha_zammi(sureno2);
		rukusecde();
		oturustam_son();
		namazsonuselamverme();
		namazbitti();
	} 
	
	
	
	public void sabahfarz2() {   //Sabah namazı 2 rekat
		kamet_getir();
		
		niyettekbir("niyet2");
		subhaneke_fatiha_zammi(sureno1);
		
		rukusecde();
		rekatbasi_ayagakalkis();
		fatiha_zammi(sureno2);
		rukusecde();
		oturustam_son();
		namazsonuselamverme();
		namazbitti();
	}
	
	
	/**
	 * 4 rekat with a middle sitting after the second, and a chosen recitation in all four.
	 */
	public void ogleilksunnet3() {		//öğle ilk sünnet
		
		niyettekbir("niyet3");
		subhaneke_fatiha_zammi(sureno1);
		rukusecde();
		rekatbasi_ayagakalkis();
		fatiha_zammi(sureno2);
		rukusecde();
		oturustahiyyat();
		rekatbasi_ayagakalkis();
		fatiha_zammi(sureno3);
		rukusecde();
		rekatbasi_ayagakalkis();
		fatiha_zammi(sureno4);
		rukusecde();
		oturustam_son();
		namazsonuselamverme();
		namazbitti();
	}
	
	
	/**
	 * 4 rekat after kamet_getir. Rekat 3 and 4 use fatiha_sadece, so sureno3 and sureno4 are not
	 * read.
	 */
	public void oglefarz4() {         //öglefarz
		kamet_getir();
		niyettekbir("niyet4");
		subhaneke_fatiha_zammi(sureno1);
		rukusecde();
		rekatbasi_ayagakalkis();
		fatiha_zammi(sureno2);
		rukusecde();
		oturustahiyyat();
		rekatbasi_ayagakalkis();
		fatiha_sadece();
		rukusecde();
		rekatbasi_ayagakalkis();
		fatiha_sadece();
		rukusecde();
		oturustam_son();
		namazsonuselamverme();
		namazbitti();
		
	} 
	
	
	public void oglesonsunnet5() {        //ögle Son sünnet
		niyettekbir("niyet5");
		subhaneke_fatiha_zammi(sureno1);
		rukusecde();
		rekatbasi_ayagakalkis();
		fatiha_zammi(sureno2);
		rukusecde();
		oturustam_son();
		namazsonuselamverme();
		namazbitti();
		
	} 
	
	
	/**
	 * The third rekat starts again with the opening clips, and the middle sitting runs to
	 * suresira21.
	 */
	public void ikindisunnet6() {  //ikindi sünneti 4 rekat  
			niyettekbir("niyet6");
			subhaneke_fatiha_zammi(sureno1);
			rukusecde();
			rekatbasi_ayagakalkis();
			fatiha_zammi(sureno2);
			rukusecde();
			oturustahiyyatsallibarik();
			rekatbasi_ayagakalkis();
			subhaneke_fatiha_zammi(sureno3);
			rukusecde();
			rekatbasi_ayagakalkis();
			fatiha_zammi(sureno4);
			rukusecde();
			oturustam_son();
			namazsonuselamverme();
			namazbitti();
		
	}

	public void ikindifarz7()  //ikindi farz 4 rekat
	{
			kamet_getir();
			niyettekbir("niyet7");
			subhaneke_fatiha_zammi(sureno1);
			rukusecde();
			rekatbasi_ayagakalkis();
			fatiha_zammi(sureno2);
			rukusecde();
			oturustahiyyat();
			rekatbasi_ayagakalkis();
			fatiha_sadece();
			rukusecde();
			rekatbasi_ayagakalkis();
			fatiha_sadece();
			rukusecde();
			oturustam_son();
			namazsonuselamverme();
			namazbitti();
		
	}

	/**
	 * 3 rekat: the middle sitting comes after the second, and the third uses suresira1 only.
	 */
	public void aksamfarz8() {
			kamet_getir();
			niyettekbir("niyet8");
			subhaneke_fatiha_zammi(sureno1);
			rukusecde();
			rekatbasi_ayagakalkis();
			fatiha_zammi(sureno2);
			rukusecde();
			oturustahiyyat();
			rekatbasi_ayagakalkis();
			fatiha_sadece();
			rukusecde();
			oturustam_son();
			namazsonuselamverme();
			namazbitti();
	}



	public void aksamsunnet9() {     // akşam sünnet
			niyettekbir("niyet9");
			subhaneke_fatiha_zammi(sureno1);
			rukusecde();
			rekatbasi_ayagakalkis();
			fatiha_zammi(sureno2);
			rukusecde();
			oturustam_son();
			namazsonuselamverme();
			namazbitti();
	}
	
	public void yatsiilksunnet10() {
			niyettekbir("niyet10");
			subhaneke_fatiha_zammi(sureno1);
			rukusecde();
			rekatbasi_ayagakalkis();
			fatiha_zammi(sureno2);
			rukusecde();
			oturustahiyyatsallibarik();
			rekatbasi_ayagakalkis();
			subhaneke_fatiha_zammi(sureno3);
			rukusecde();
			rekatbasi_ayagakalkis();
			fatiha_zammi(sureno4);
			rukusecde();
			oturustam_son();
			namazsonuselamverme();
			namazbitti();
	}

	
	public void yatsifarz11() {     //yatsi farz
			kamet_getir();
			niyettekbir("niyet11");
			subhaneke_fatiha_zammi(sureno1);
			rukusecde();
			rekatbasi_ayagakalkis();
			fatiha_zammi(sureno2);
			rukusecde();
			oturustahiyyat();
			rekatbasi_ayagakalkis();
			fatiha_sadece();
			rukusecde();
			rekatbasi_ayagakalkis();
			fatiha_sadece();
			rukusecde();
			oturustam_son();
			namazsonuselamverme();
			namazbitti();
	}
	
		
	public void yatsi_son_sunnet12() {     //yatsi son sünnet
			niyettekbir("niyet12");
			subhaneke_fatiha_zammi(sureno1);
			rukusecde();
			rekatbasi_ayagakalkis();
			fatiha_zammi(sureno2);
			rukusecde();
			oturustam_son();
			namazsonuselamverme();
			namazbitti();
		
	}
	

		/**
		 * 3 rekat. In the third, after the recitation, a hands-raised takbir and suresira24 and 25
		 * come before the bowing.
		 */
		public void salativitir13() {
			niyettekbir("niyet13");
			subhaneke_fatiha_zammi(sureno1);
			rukusecde();
			rekatbasi_ayagakalkis();
			fatiha_zammi(sureno2);
			rukusecde();
			oturustahiyyat();
			rekatbasi_ayagakalkis();
			fatiha_zammi(sureno3);
			
			// Extra takbir with hands raised, back to the standing picture for the two added
			// arrays.
			tumarrayList.add("a2");
	        tumarrayList.add("aatekbir");   //eller kalkık
	        
	        tumarrayList.add("a3"); 
	        
	        tumlisteyeekle(24);      //dua allahumme gibi
	        tumlisteyeekle(25);
	        
	        rukusecde();
			oturustam_son();
			namazsonuselamverme();
			namazbitti();
		}




	/**
	 * 2 rekat with three extra takbirs in each.
	 */
	public void bayram_ramazan_19() {
		// ramazan bayramı namazı 19
	
	
	niyettekbir("niyet_rmzn");
	tumarrayList.add("sure501_01"); 
    tumarrayList.add("sure501_02");
    tumarrayList.add("sure501_03");
    tumarrayList.add("sure501_05");
    // Three takbirs, each a2 then a takbir. The first two drop to a1 and the last ends standing
    // (a3) before the recitation.
    tumarrayList.add("a2");              //eller kalkış
    tumarrayList.add("aatekbir");
    tumarrayList.add("a1");  
    tumarrayList.add("a2");              //eller kalkış
    tumarrayList.add("aatekbir");
    tumarrayList.add("a1");  
    tumarrayList.add("a2");              //eller kalkış
    tumarrayList.add("aatekbir");
    tumarrayList.add("a3");  
    tumarrayList.add("sure000_01");
    
    tumlisteyeekle(1);   //fatiha der
    tumlisteyeekle(sureno1);
	
	rukusecde();
	rekatbasi_ayagakalkis();
	
	fatiha_zammi(sureno2);
	
	// In the second rekat the extra takbirs come after the recitation. The last one ends at a1,
	// and rukusecde then switches to a4.
	tumarrayList.add("a2");              //eller kalkış
    tumarrayList.add("aatekbir");
    tumarrayList.add("a1");  
    tumarrayList.add("a2");              //eller kalkış
    tumarrayList.add("aatekbir");
    tumarrayList.add("a1");  
    tumarrayList.add("a2");              //eller kalkış
    tumarrayList.add("aatekbir");
    tumarrayList.add("a1");
    
    
	rukusecde();
	oturustam_son();
	namazsonuselamverme();
	namazbitti();
	
	}
	
	/**
	 * Same layout as bayram_ramazan_19, with its own intention clip.
	 */
	public void bayram_kurban_20() {
		
		//a1 normal eller duada
		//a2 eller kalkık
		//a3 ayakta secdede olmayan normal dik duruş
		//a4 eller rukude
		//a5 secdeye gidiş  secde  secdeden doğrulma  secdeden kalkışhareketleri
		//a6 oturuş
		//a7 selamverme sağa  
		//a8 selamverme sola
		//a9 ayakta namaz bitti          
		//a10 ayakta elini açmış namaz bitti
		// a11 cenazenamazı tekbir
		// a12 cenazenamazı selam
		
		niyettekbir("niyet_krbn");
		tumarrayList.add("sure501_01"); 
	    tumarrayList.add("sure501_02");
	    tumarrayList.add("sure501_03");
	    tumarrayList.add("sure501_05");
	    
		
	    tumarrayList.add("a2");              //eller kalkış
	    tumarrayList.add("aatekbir");
	    tumarrayList.add("a1");             //normal dua
	    
	    tumarrayList.add("a2");              //eller kalkış
	    tumarrayList.add("aatekbir");
	    tumarrayList.add("a1"); 
	    
	    tumarrayList.add("a2");              //eller kalkış
	    tumarrayList.add("aatekbir");
	    tumarrayList.add("a3"); 
	    
	    tumarrayList.add("sure000_01");   // besmele
	    tumlisteyeekle(1);   //fatiha der
        tumlisteyeekle(sureno1);
		
		rukusecde();
		rekatbasi_ayagakalkis();
		
		fatiha_zammi(sureno2);
		
		tumarrayList.add("a2");              //eller kalkış
		tumarrayList.add("aatekbir");
		tumarrayList.add("a1");  
		tumarrayList.add("a2");              //eller kalkış
		tumarrayList.add("aatekbir");
		tumarrayList.add("a1");  
		tumarrayList.add("a2");              //eller kalkış
		tumarrayList.add("aatekbir");
		tumarrayList.add("a1");
		
		
	    
		rukusecde();
		oturustam_son();
		namazsonuselamverme();
		namazbitti();
		
		
	}

	/**
	 * No bowing or prostration: takbirs each followed by suresira arrays, then two greetings with
	 * markers a11 and a12.
	 */
	public void cenaze_namazi_21() {
		
		niyettekbir("cenaze_er");    //cenaze erkeğin
		tumarrayList.add("sure501_01"); 
		tumarrayList.add("sure501_02");
		tumarrayList.add("sure501_03");
		// The only builder that adds sure501_04 to the opening clips.
		tumarrayList.add("sure501_04");
		tumarrayList.add("sure501_05");
		
		
		tumarrayList.add("aatekbir");
	    tumarrayList.add("a3");
	    tumlisteyeekle(20);
	    tumlisteyeekle(21);
	    
	    tumarrayList.add("aatekbir");
	    tumarrayList.add("a3");  
	    tumlisteyeekle(60);
	    tumlisteyeekle(61);
	    
	    tumarrayList.add("aatekbir");
	    tumarrayList.add("a3");  
	    
	    tumarrayList.add("a11");
		tumarrayList.add("namazselam");
		tumarrayList.add("a12");
		tumarrayList.add("namazselam");
		
		// Ends on hands-down picture a1 without namazbitti.
		tumarrayList.add("a1");   //duada eller ellerin avuç içine çekiyoruz
		
	}
	
	/**
	 * 4 rekat laid out like ogleilksunnet3, with a chosen recitation in every rekat.
	 */
	public void cumailksunnet14() {
			niyettekbir("niyet14");
			subhaneke_fatiha_zammi(sureno1);
			rukusecde();
			rekatbasi_ayagakalkis();
			fatiha_zammi(sureno2);
			rukusecde();
			oturustahiyyat();
			rekatbasi_ayagakalkis();
			fatiha_zammi(sureno3);
			rukusecde();
			rekatbasi_ayagakalkis();
			fatiha_zammi(sureno4);
			rukusecde();
			oturustam_son();
			namazsonuselamverme();
			namazbitti();
		}
			
	/**
	 * 2 rekat with kamet_getir first.
	 */
	public void cumafarz15()   //cuma farz
			{
			kamet_getir();
			niyettekbir("niyet15");
			subhaneke_fatiha_zammi(sureno1);
			rukusecde();
			rekatbasi_ayagakalkis();
			fatiha_zammi(sureno2);
			rukusecde();
			oturustam_son();
			namazsonuselamverme();
			namazbitti();
		}
		
		//cumasonsunnet
		public void cumasonsunnet16() {
			niyettekbir("niyet16");
			subhaneke_fatiha_zammi(sureno1);
			rukusecde();
			rekatbasi_ayagakalkis();
			fatiha_zammi(sureno2);
			rukusecde();
			oturustahiyyat();
			rekatbasi_ayagakalkis();
			fatiha_zammi(sureno3);
			rukusecde();
			rekatbasi_ayagakalkis();
			fatiha_zammi(sureno4);
			rukusecde();
			oturustam_son();
			namazsonuselamverme();
			namazbitti();
		}
		
		
		//cumazuhriahirevvel
		public void cumazuhriahir17() {
			niyettekbir("niyet17");
			subhaneke_fatiha_zammi(sureno1);
			rukusecde();
			rekatbasi_ayagakalkis();
			fatiha_zammi(sureno2);
			rukusecde();
			oturustahiyyat();
			rekatbasi_ayagakalkis();
			fatiha_sadece();
			rukusecde();
			rekatbasi_ayagakalkis();
			fatiha_sadece();
			rukusecde();
			oturustam_son();
			namazsonuselamverme();
			namazbitti();
		}
		
		//cumavakitsunneti
		public void cumavakitsunneti18() {
			niyettekbir("niyet18");
			subhaneke_fatiha_zammi(sureno1);
			rukusecde();
			rekatbasi_ayagakalkis();
			fatiha_zammi(sureno2);
			rukusecde();
			oturustam_son();
			namazsonuselamverme();
			namazbitti();
		}
		
		
		
	/**
	 * Only a1 to a9, a11 and a12 change the pictures. Any other name leaves both views as they
	 * are, so a posture picture stays through the sound clips after it.
	 */
	public void uygunresimayarla(String a) {
		if(a.equals("a1")) {
			ortaresim.setImageResource(R.drawable.resim1);
			ortaresim_s.setImageResource(R.drawable.resim1_s);
		}else if(a.equals("a2")){
			ortaresim.setImageResource(R.drawable.resim2);
			ortaresim_s.setImageResource(R.drawable.resim2_s);
		}else if(a.equals("a3")){
			ortaresim.setImageResource(R.drawable.resim3);
			ortaresim_s.setImageResource(R.drawable.resim3_s);
		}else if(a.equals("a4")){
			ortaresim.setImageResource(R.drawable.resim4);
			ortaresim_s.setImageResource(R.drawable.resim4_s);
		}else if(a.equals("a5")){
			ortaresim.setImageResource(R.drawable.resim5);
			ortaresim_s.setImageResource(R.drawable.resim5_s);
		}else if(a.equals("a6")){
			ortaresim.setImageResource(R.drawable.resim6);
			ortaresim_s.setImageResource(R.drawable.resim6_s);
		}else if(a.equals("a7")){
			ortaresim.setImageResource(R.drawable.resim7);
			ortaresim_s.setImageResource(R.drawable.resim7_s);
		}else if(a.equals("a8")){
			ortaresim.setImageResource(R.drawable.resim8);
			ortaresim_s.setImageResource(R.drawable.resim8_s);
		}else if(a.equals("a9")){
			ortaresim.setImageResource(R.drawable.resim9);
			ortaresim_s.setImageResource(R.drawable.resim9_s);
		}else if(a.equals("a11")){
			ortaresim.setImageResource(R.drawable.resim11);
			// For a11 and a12, ortaresim_s is given id 0 instead of a drawable.
			ortaresim_s.setImageResource(0000);
		}else if(a.equals("a12")){
			ortaresim.setImageResource(R.drawable.resim12);
			ortaresim_s.setImageResource(0000);
		}
		
		// The corner mirrors the picture of the hidden set, matching the toggle in onCreate.
		if(hanimkizimizmi) {
			iv_koseresim.setImageDrawable(ortaresim.getDrawable());
		}else {
			iv_koseresim.setImageDrawable(ortaresim_s.getDrawable());
		}
		
	}	
	/**
	 * Stops sound when the activity leaves view, but keeps the player and any queued step. A stop
	 * on a released or unprepared player throws, and that exception is ignored.
	 */
	@Override
	public void onStop() 
	{
		super.onStop();
		try{
		mp.stop();
		}catch (Exception e) {
		}
		
	}
	
	
	/**
	 * The queued step is cancelled first, so it cannot create a new player after this one is
	 * released.
	 */
	@Override
	public void onBackPressed()
	{
		SureHandler.removeCallbacks(SureRunnable);
		try{
			mp.stop();
			mp.release();
		}catch (Exception e) {
		}
		super.onBackPressed();
	}
	
}
