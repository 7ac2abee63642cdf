/*
 * Builds a scrolling home screen whose content comes from Firebase Realtime Database: an image
 * slider, a video slider, ten titled sections over eleven horizontal lists, eight banner ads and a
 * search box. onCreateView binds the views, tints the section bars with a saved color and wires
 * the click handlers. It then calls the two slider loaders and the eleven readPosts methods in
 * turn. The readPosts methods give paged queries to FirebaseUI-backed adapters. The slider loaders
 * and title listeners keep value listeners that rewrite parts of the screen on each database
 * change. The posters and sliderList lists are shared between a listener and a click handler,
 * which relies on them staying index-aligned.
 */
package com.sylevan.primexstream.fragments;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.paging.PagedList;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.asura.library.events.OnPosterClickListener;
import com.asura.library.posters.Poster;
import com.asura.library.posters.RemoteImage;
import com.asura.library.posters.RemoteVideo;
import com.asura.library.views.PosterSlider;
import com.firebase.ui.database.paging.DatabasePagingOptions;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.Query;
import com.google.firebase.database.ValueEventListener;
import com.sylevan.primexstream.R;
import com.sylevan.primexstream.activities.WebViewActivity;
import com.sylevan.primexstream.adapters.ItemAdapter;
import com.sylevan.primexstream.adapters.ItemTextAdapter;
import com.sylevan.primexstream.models.ItemModel;
import com.sylevan.primexstream.models.Slider;

import java.util.ArrayList;
import java.util.List;

import ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator;

/**
 * Fields are assigned in onCreateView and then read by the asynchronous callbacks and click
 * handlers it registers. A field must therefore be set before the loader or handler that uses it
 * is registered.
 */
public class MainFragment extends Fragment {

    /**
     * recyclerView shows the Websites node. recyclerView2 to recyclerView11 show WebsitesTwo to
     * WebsitesEleven, and each is filled by the readPosts method with the same number suffix.
     */
    RecyclerView recyclerView;
    RecyclerView recyclerView2;
    RecyclerView recyclerView3;
    RecyclerView recyclerView4;
    RecyclerView recyclerView5;
    RecyclerView recyclerView6;
    RecyclerView recyclerView7;
    RecyclerView recyclerView8;
    RecyclerView recyclerView9;
    RecyclerView recyclerView10;
    RecyclerView recyclerView11;

    /**
     * Written only by the SliderVideo listener, which leaves the URL of the last child it read.
     * The visitLayout click handler opens it.
     */
    Uri uri;

    public static final int ITEM_PER_AD = 3;

    /**
     * Reassigned to each visibility and slider node in turn, so after onCreateView it refers to
     * SliderVideo. Reassigning the field does not detach a listener already added to an earlier
     * reference; each of those stays registered on its own node.
     */
    private DatabaseReference reference;
    private RelativeLayout visitLayoutClick;
    private ImageButton search_btn;

    private TextView title1;
    private TextView title2;
    private TextView title3;
    private TextView title4;
    private TextView title5;
    private TextView title6;
    private TextView title7;
    private TextView title8;
    private TextView title9;
    private TextView title10;

    /**
     * Each readPosts method that builds an ItemAdapter overwrites this field, so after
     * onCreateView it holds the adapter from readPosts11. Earlier adapters remain in use through
     * the RecyclerView they were set on.
     */
    ItemAdapter adapter;
    /**
     * Likewise overwritten by readPosts5, 6, 9 and 10, ending with the readPosts10 adapter.
     */
    private ItemTextAdapter adapterText;

    List<ItemModel> itemModelList;

    private PosterSlider posterSlider;
    private PosterSlider posterSliderVideo;

    /**
     * adView1 to adView8 are bound and given an ad request in onCreateView.
     */
    private AdView adView, adView1, adView2, adView3, adView4, adView5, adView6, adView7, adView8;

    /**
     * Slider records from SliderImage, stored in the same order as posters so that a poster index
     * can look up its link.
     */
    private List<Slider> sliderList;
    private LinearLayout linearLayoutVideo;

    /**
     * The ten title bars, all tinted with primary_c in onCreateView.
     */
    LinearLayout title1_linear_layout, title2_linear_layout, title3_linear_layout, title4_linear_layout, title5_linear_layout, title6_linear_layout, title7_linear_layout, title8_linear_layout, title9_linear_layout, title10_linear_layout;

    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;

    LinearLayout search_linearLayout;

    private EditText google_search;

    /**
     * Primary color read from PREFS, or a built-in ARGB default when no value is stored under that
     * key.
     */
    int primary_c;

    /**
     * posters feeds the image slider and postersVideo the video slider; each listener clears and
     * rebuilds its list on every change.
     */
    private List<Poster> posters, postersVideo;

    /**
     * recyclerIndicator and indicator1 to indicator6 each follow one ItemAdapter list. The four
     * ItemTextAdapter lists get no indicator.
     */
    private ScrollingPagerIndicator recyclerIndicator, indicator1, indicator2, indicator3, indicator4, indicator5, indicator6;

    /**
     * Called each time the fragment's view is created, so every listener and adapter below is set
     * up again for each new view. The order matters: every view field and both poster lists are
     * assigned before the slider loaders and readPosts methods run, because their callbacks write
     * into those fields.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        View view = inflater.inflate(R.layout.fragment_main, container, false);

        // setup mob ads
        MobileAds.initialize(getContext(), new OnInitializationCompleteListener() {
            // Nothing waits on this callback; the banner requests below are issued straight away.
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        adView1 = view.findViewById(R.id.adView1);
        adView2 = view.findViewById(R.id.adView2);
        adView3 = view.findViewById(R.id.adView3);
        adView4 = view.findViewById(R.id.adView4);
        adView5 = view.findViewById(R.id.adView5);
        adView6 = view.findViewById(R.id.adView6);
        adView7 = view.findViewById(R.id.adView7);
        adView8 = view.findViewById(R.id.adView8);

        // One request object is shared by all eight banners.
        AdRequest adRequest = new AdRequest.Builder().build();

        adView1.loadAd(adRequest);
        adView2.loadAd(adRequest);
        adView3.loadAd(adRequest);
        adView4.loadAd(adRequest);
        adView5.loadAd(adRequest);
        adView6.loadAd(adRequest);
        adView7.loadAd(adRequest);
        adView8.loadAd(adRequest);


        title1_linear_layout = view.findViewById(R.id.title1_linear_layout);
        title2_linear_layout = view.findViewById(R.id.title2_linear_layout);
        title3_linear_layout = view.findViewById(R.id.title3_linear_layout);
        title4_linear_layout = view.findViewById(R.id.title4_linear_layout);
        title5_linear_layout = view.findViewById(R.id.title5_linear_layout);
        title6_linear_layout = view.findViewById(R.id.title6_linear_layout);
        title7_linear_layout = view.findViewById(R.id.title7_linear_layout);
        title8_linear_layout = view.findViewById(R.id.title8_linear_layout);
        title9_linear_layout = view.findViewById(R.id.title9_linear_layout);
        title10_linear_layout = view.findViewById(R.id.title10_linear_layout);

        // PREFS is opened in private mode, so only this app reads it.
        sharedPreferences = getContext().getSharedPreferences("PREFS", Context.MODE_PRIVATE);

        editor = sharedPreferences.edit();

        search_linearLayout = view.findViewById(R.id.search_linearLayout);

        // The stored primary_color is used if another part of the app has saved one; otherwise the
        // default applies.
        primary_c = sharedPreferences.getInt("primary_color", 0xFF670CE4);
        int primary_c_d = sharedPreferences.getInt("primary_color_dark", 0xFF4C0CAC);

        // The color is read only here, so a changed preference takes effect the next time the view
        // is created. The search bar and all ten title bars change together.
        search_linearLayout.setBackgroundColor(primary_c);
        title1_linear_layout.setBackgroundColor(primary_c);
        title2_linear_layout.setBackgroundColor(primary_c);
        title3_linear_layout.setBackgroundColor(primary_c);
        title4_linear_layout.setBackgroundColor(primary_c);
        title5_linear_layout.setBackgroundColor(primary_c);
        title6_linear_layout.setBackgroundColor(primary_c);
        title7_linear_layout.setBackgroundColor(primary_c);
        title8_linear_layout.setBackgroundColor(primary_c);
        title9_linear_layout.setBackgroundColor(primary_c);
        title10_linear_layout.setBackgroundColor(primary_c);


        title1 = view.findViewById(R.id.title1);
        title2 = view.findViewById(R.id.title2);
        title3 = view.findViewById(R.id.title3);
        title4 = view.findViewById(R.id.title4);
        title5 = view.findViewById(R.id.title5);
        title6 = view.findViewById(R.id.title6);
        title7 = view.findViewById(R.id.title7);
        title8 = view.findViewById(R.id.title8);
        title9 = view.findViewById(R.id.title9);
        title10 = view.findViewById(R.id.title10);

        google_search = view.findViewById(R.id.google_search);
        search_btn = view.findViewById(R.id.search_btn);

        search_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Google Search
                String query = google_search.getText().toString();
                Intent intent = new Intent(getContext(), WebViewActivity.class);
                intent.putExtra("search", query);
                startActivity(intent);
            }
        });

        // Every list must be bound here before readPosts runs, since those methods call setAdapter
        // on these fields.
        recyclerView = view.findViewById(R.id.recycler_view);
        recyclerView2 = view.findViewById(R.id.recycler_view2);
        recyclerView3 = view.findViewById(R.id.recycler_view3);
        recyclerView4 = view.findViewById(R.id.recycler_view4);
        recyclerView5 = view.findViewById(R.id.recycler_view5);
        recyclerView6 = view.findViewById(R.id.recycler_view6);
        recyclerView7 = view.findViewById(R.id.recycler_view7);
        recyclerView8 = view.findViewById(R.id.recycler_view8);
        recyclerView9 = view.findViewById(R.id.recycler_view9);
        recyclerView10 = view.findViewById(R.id.recycler_view10);
        recyclerView11 = view.findViewById(R.id.recycler_view11);

        recyclerView.setHasFixedSize(true);
        recyclerView2.setHasFixedSize(true);
        recyclerView3.setHasFixedSize(true);
        recyclerView4.setHasFixedSize(true);
        recyclerView5.setHasFixedSize(true);
        recyclerView6.setHasFixedSize(true);
        recyclerView7.setHasFixedSize(true);
        recyclerView8.setHasFixedSize(true);
        recyclerView9.setHasFixedSize(true);
        recyclerView10.setHasFixedSize(true);
        recyclerView11.setHasFixedSize(true);

        // In a horizontal grid the span count is the number of rows. Items fill each column top to
        // bottom and then move right, so with 2 rows, 5 items take 3 columns (2, 2, 1).
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2, GridLayoutManager.HORIZONTAL, false));
        recyclerView2.setLayoutManager(new GridLayoutManager(getContext(), 2, GridLayoutManager.HORIZONTAL, false));
        recyclerView3.setLayoutManager(new GridLayoutManager(getContext(), 2, GridLayoutManager.HORIZONTAL, false));
        recyclerView4.setLayoutManager(new GridLayoutManager(getContext(), 2, GridLayoutManager.HORIZONTAL, false));
        recyclerView5.setLayoutManager(new GridLayoutManager(getContext(), 2, GridLayoutManager.HORIZONTAL, false));
        // recyclerView6 and recyclerView10 use 3 rows instead; 7 items there take 3 columns (3, 3,
        // 1).
        recyclerView6.setLayoutManager(new GridLayoutManager(getContext(), 3, GridLayoutManager.HORIZONTAL, false));
        recyclerView7.setLayoutManager(new GridLayoutManager(getContext(), 2, GridLayoutManager.HORIZONTAL, false));
        recyclerView8.setLayoutManager(new GridLayoutManager(getContext(), 2, GridLayoutManager.HORIZONTAL, false));
        recyclerView9.setLayoutManager(new GridLayoutManager(getContext(), 2, GridLayoutManager.HORIZONTAL, false));
        recyclerView10.setLayoutManager(new GridLayoutManager(getContext(), 3, GridLayoutManager.HORIZONTAL, false));
        recyclerView11.setLayoutManager(new GridLayoutManager(getContext(), 2, GridLayoutManager.HORIZONTAL, false));

        // recyclerIndicator is attached to recyclerView in readPosts. indicator1 to indicator6
        // follow recyclerView2, 3, 4, 7, 8 and 11.
        recyclerIndicator = view.findViewById(R.id.indicator);

        indicator1 = view.findViewById(R.id.indicator1);
        indicator2 = view.findViewById(R.id.indicator2);
        indicator3 = view.findViewById(R.id.indicator3);
        indicator4 = view.findViewById(R.id.indicator4);
        indicator5 = view.findViewById(R.id.indicator5);
        indicator6 = view.findViewById(R.id.indicator6);

        itemModelList = new ArrayList<>();
        visitLayoutClick = view.findViewById(R.id.visitLayout);
        linearLayoutVideo = view.findViewById(R.id.lLayoutVideo);
        sliderList = new ArrayList<>();
        posterSlider = view.findViewById(R.id.slider);
        posterSliderVideo = view.findViewById(R.id.sliderVideo);

        posterSlider.setOnPosterClickListener(new OnPosterClickListener() {
            @Override
            public void onClick(int index) {
                // index comes from the slider and is used directly on sliderList. getSliderImages
                // fills sliderList in the same loop as posters, so poster i opens the imgurl of
                // slider record i. That URL is handed to whatever app handles ACTION_VIEW for it.
                Slider slider = sliderList.get(index);
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(slider.getImgurl()));
                startActivity(intent);

            }
        });

        posterSliderVideo.setOnPosterClickListener(new OnPosterClickListener() {
            @Override
            public void onClick(int index) {
                // Tapping a video poster only shows its index as a toast; opening a video goes
                // through visitLayout instead.
                Toast.makeText(getContext(), "Index " + (index), Toast.LENGTH_SHORT).show();
            }
        });

        // Created before the slider loaders run, because their callbacks clear and refill these
        // lists.
        posters = new ArrayList<>();
        postersVideo = new ArrayList<>();

        // Visibility Slider
        reference = FirebaseDatabase.getInstance().getReference("SliderVisibility");
        // The node is read as a single Slider object, and only its visible field is used. The
        // listener stays attached, so changing the value in the database shows or hides the slider
        // while the screen is open.
        reference.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {

                Slider slider = dataSnapshot.getValue(Slider.class);
                // Only the exact string "false" hides the slider. Any other string, such as
                // "False" or "no", or no node at all, leaves it visible.
                if (slider != null && "false".equals(slider.getVisible())) {
                    posterSlider.setVisibility(View.GONE);

                } else {
                    posterSlider.setVisibility(View.VISIBLE);
                }

            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {

            }
        });

        // Visibility Slider Video
        reference = FirebaseDatabase.getInstance().getReference("SliderVideoVisibility");
        // Same rule as the image slider, but it hides the whole video section container, not just
        // the slider inside it.
        reference.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {

                // With no SliderVideoVisibility node, slider is null and the section stays
                // visible.
                Slider slider = dataSnapshot.getValue(Slider.class);
                if (slider != null && "false".equals(slider.getVisible())) {
                    linearLayoutVideo.setVisibility(View.GONE);

                } else {
                    linearLayoutVideo.setVisibility(View.VISIBLE);
                }

            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {

            }
        });

        // Both loaders register lasting listeners. The sliders stay empty until the first snapshot
        // arrives.
        getSliderImages();
        getSliderVideos();

        visitLayoutClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // uri is only assigned inside the SliderVideo listener, so this opens the last
                // video URL delivered so far, and nothing before one is.
                if (uri == null) {
                    return;
                }
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(uri);
                startActivity(intent);
            }
        });

        // readPosts builds the first list, which has no title. readPosts2 to readPosts11 each also
        // attach a title listener, writing to title1 to title10 in order.
        readPosts();

        readPosts2();

        readPosts3();

        readPosts4();

        readPosts5();

        readPosts6();

        readPosts7();

        readPosts8();

        readPosts9();

        readPosts10();

        readPosts11();

        return view;

    }

    /**
     * Binds recyclerView to the whole Websites node through a paged ItemAdapter and hangs
     * recyclerIndicator on it. No title listener is set for this section.
     */
    private void readPosts() {

        Query firebaseQuery = FirebaseDatabase.getInstance().getReference("Websites");

        // The first load asks for about 5 items, following the initial load hint. When scrolling
        // comes within 5 items of the last loaded one, the next page of 2 is requested.
        // Placeholders are off, so the list length counts only the items already loaded.
        int pageSize = 2;

        PagedList.Config config = new PagedList.Config.Builder()
                .setInitialLoadSizeHint(5)
                .setEnablePlaceholders(false)
                .setPrefetchDistance(5)
                .setPageSize(pageSize)
                .build();

        // Binding to this fragment's view lifecycle lets the FirebaseUI adapter start and stop
        // listening with the view, so no manual startListening or stopListening calls are made.
        DatabasePagingOptions<ItemModel> options = new DatabasePagingOptions.Builder<ItemModel>()
                .setLifecycleOwner(getViewLifecycleOwner())
                .setQuery(firebaseQuery, config, ItemModel.class)
                .build();

        // adapter is overwritten by later readPosts methods; this instance stays in use through
        // recyclerView.
        adapter = new ItemAdapter(getContext(), options);
        recyclerView.setAdapter(adapter);
        // The adapter is set on the list first, since the indicator reads its page count from the
        // attached adapter.
        recyclerIndicator.attachToRecyclerView(recyclerView);

    }

    /**
     * Same paging setup as readPosts, on WebsitesTwo, plus a live listener on Titles/WebsitesTwo
     * that writes the section heading into title1.
     */
    private void readPosts2() {

        DatabaseReference readTitles = FirebaseDatabase.getInstance().getReference("Titles").child("WebsitesTwo");

        readTitles.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                // A missing title node leaves title1 with the text it already has. A stored value
                // is shown through toString, so a number 42 would appear as 42.
                if (dataSnapshot.exists()) {
                    title1.setText(dataSnapshot.getValue().toString());
                }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {

            }
        });



        // The list reads WebsitesTwo, while the heading comes from Titles/WebsitesTwo. The two
        // node names must match for a heading to sit over its list.
        Query firebaseQuery2 = FirebaseDatabase.getInstance().getReference("WebsitesTwo");

        int pageSize = 2;

        PagedList.Config config = new PagedList.Config.Builder()
                .setInitialLoadSizeHint(5)
                .setEnablePlaceholders(false)
                .setPrefetchDistance(5)
                .setPageSize(pageSize)
                .build();

        DatabasePagingOptions<ItemModel> options = new DatabasePagingOptions.Builder<ItemModel>()
                .setLifecycleOwner(getViewLifecycleOwner())
                .setQuery(firebaseQuery2, config, ItemModel.class)
                .build();

        // this.getContext() is the same context as getContext() in readPosts.
        adapter = new ItemAdapter(this.getContext(), options);
        recyclerView2.setAdapter(adapter);
        // indicator1 follows this list, not recyclerView.
        indicator1.attachToRecyclerView(recyclerView2);

    }

    /**
     * Same pattern on WebsitesThree: the heading goes to title2, and the list goes to
     * recyclerView3 with indicator2.
     */
    private void readPosts3() {

        DatabaseReference readTitles = FirebaseDatabase.getInstance().getReference("Titles").child("WebsitesThree");

        readTitles.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                if (dataSnapshot.exists()) {
                    title2.setText(dataSnapshot.getValue().toString());
                }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {

            }
        });

        Query firebaseQuery3 = FirebaseDatabase.getInstance().getReference("WebsitesThree");

        int pageSize = 2;

        PagedList.Config config = new PagedList.Config.Builder()
                .setInitialLoadSizeHint(5)
                .setEnablePlaceholders(false)
                .setPrefetchDistance(5)
                .setPageSize(pageSize)
                .build();

        DatabasePagingOptions<ItemModel> options = new DatabasePagingOptions.Builder<ItemModel>()
                .setLifecycleOwner(getViewLifecycleOwner())
                .setQuery(firebaseQuery3, config, ItemModel.class)
                .build();

        adapter = new ItemAdapter(this.getContext(), options);
        recyclerView3.setAdapter(adapter);
        indicator2.attachToRecyclerView(recyclerView3);

    }

    /**
     * Same pattern on WebsitesFour: the heading goes to title3, and the list goes to recyclerView4
     * with indicator3.
     */
    private void readPosts4() {

        DatabaseReference readTitles = FirebaseDatabase.getInstance().getReference("Titles").child("WebsitesFour");

        readTitles.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                if (dataSnapshot.exists()) {
                    title3.setText(dataSnapshot.getValue().toString());
                }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {

            }
        });

        Query firebaseQuery4 = FirebaseDatabase.getInstance().getReference("WebsitesFour");

        int pageSize = 2;

        PagedList.Config config = new PagedList.Config.Builder()
                .setInitialLoadSizeHint(5)
                .setEnablePlaceholders(false)
                .setPrefetchDistance(5)
                .setPageSize(pageSize)
                .build();

        DatabasePagingOptions<ItemModel> options = new DatabasePagingOptions.Builder<ItemModel>()
                .setLifecycleOwner(getViewLifecycleOwner())
                .setQuery(firebaseQuery4, config, ItemModel.class)
                .build();

        adapter = new ItemAdapter(this.getContext(), options);
        recyclerView4.setAdapter(adapter);
        indicator3.attachToRecyclerView(recyclerView4);

    }

    /**
     * Same pattern on WebsitesFive: the heading goes to title4, and the list goes to recyclerView5
     * through the text adapter.
     */
    private void readPosts5() {

        DatabaseReference readTitles = FirebaseDatabase.getInstance().getReference("Titles").child("WebsitesFive");

        readTitles.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                if (dataSnapshot.exists()) {
                    title4.setText(dataSnapshot.getValue().toString());
                }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {

            }
        });

        Query firebaseQuery5 = FirebaseDatabase.getInstance().getReference("WebsitesFive");

        int pageSize = 2;

        PagedList.Config config = new PagedList.Config.Builder()
                .setInitialLoadSizeHint(5)
                .setEnablePlaceholders(false)
                .setPrefetchDistance(5)
                .setPageSize(pageSize)
                .build();

        DatabasePagingOptions<ItemModel> options = new DatabasePagingOptions.Builder<ItemModel>()
                .setLifecycleOwner(getViewLifecycleOwner())
                .setQuery(firebaseQuery5, config, ItemModel.class)
                .build();

        // The text-only adapter takes the same options as ItemAdapter, but no indicator is
        // attached to this list.
        adapterText = new ItemTextAdapter(this.getContext(), options);
        recyclerView5.setAdapter(adapterText);

    }

    /**
     * Same pattern on WebsitesSix: the heading goes to title5, and the text adapter fills
     * recyclerView6, which uses 3 rows.
     */
    private void readPosts6() {

        DatabaseReference readTitles = FirebaseDatabase.getInstance().getReference("Titles").child("WebsitesSix");

        readTitles.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                if (dataSnapshot.exists()) {
                    title5.setText(dataSnapshot.getValue().toString());
                }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {

            }
        });

        Query firebaseQuery6 = FirebaseDatabase.getInstance().getReference("WebsitesSix");

        int pageSize = 2;

        PagedList.Config config = new PagedList.Config.Builder()
                .setInitialLoadSizeHint(5)
                .setEnablePlaceholders(false)
                .setPrefetchDistance(5)
                .setPageSize(pageSize)
                .build();

        DatabasePagingOptions<ItemModel> options = new DatabasePagingOptions.Builder<ItemModel>()
                .setLifecycleOwner(getViewLifecycleOwner())
                .setQuery(firebaseQuery6, config, ItemModel.class)
                .build();

        adapterText = new ItemTextAdapter(this.getContext(), options);
        recyclerView6.setAdapter(adapterText);

    }

    /**
     * Same pattern on WebsitesSeven: the heading goes to title6, and the list goes to
     * recyclerView7 with indicator4.
     */
    private void readPosts7() {

        DatabaseReference readTitles = FirebaseDatabase.getInstance().getReference("Titles").child("WebsitesSeven");

        readTitles.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                if (dataSnapshot.exists()) {
                    title6.setText(dataSnapshot.getValue().toString());
                }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {

            }
        });

        Query firebaseQuery7 = FirebaseDatabase.getInstance().getReference("WebsitesSeven");

        int pageSize = 2;

        PagedList.Config config = new PagedList.Config.Builder()
                .setInitialLoadSizeHint(5)
                .setEnablePlaceholders(false)
                .setPrefetchDistance(5)
                .setPageSize(pageSize)
                .build();

        DatabasePagingOptions<ItemModel> options = new DatabasePagingOptions.Builder<ItemModel>()
                .setLifecycleOwner(getViewLifecycleOwner())
                .setQuery(firebaseQuery7, config, ItemModel.class)
                .build();

        adapter = new ItemAdapter(this.getContext(), options);
        recyclerView7.setAdapter(adapter);
        indicator4.attachToRecyclerView(recyclerView7);

    }

    /**
     * Same pattern on WebsitesEight: the heading goes to title7, and the list goes to
     * recyclerView8 with indicator5.
     */
    private void readPosts8() {

        DatabaseReference readTitles = FirebaseDatabase.getInstance().getReference("Titles").child("WebsitesEight");

        readTitles.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                if (dataSnapshot.exists()) {
                    title7.setText(dataSnapshot.getValue().toString());
                }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {

            }
        });

        Query firebaseQuery8 = FirebaseDatabase.getInstance().getReference("WebsitesEight");

        int pageSize = 2;

        PagedList.Config config = new PagedList.Config.Builder()
                .setInitialLoadSizeHint(5)
                .setEnablePlaceholders(false)
                .setPrefetchDistance(5)
                .setPageSize(pageSize)
                .build();

        DatabasePagingOptions<ItemModel> options = new DatabasePagingOptions.Builder<ItemModel>()
                .setLifecycleOwner(getViewLifecycleOwner())
                .setQuery(firebaseQuery8, config, ItemModel.class)
                .build();

        adapter = new ItemAdapter(this.getContext(), options);
        recyclerView8.setAdapter(adapter);
        indicator5.attachToRecyclerView(recyclerView8);

    }

    /**
     * Same pattern on WebsitesNine: the heading goes to title8, and the text adapter fills
     * recyclerView9 with no indicator.
     */
    private void readPosts9() {

        DatabaseReference readTitles = FirebaseDatabase.getInstance().getReference("Titles").child("WebsitesNine");

        readTitles.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                if (dataSnapshot.exists()) {
                    title8.setText(dataSnapshot.getValue().toString());
                }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {

            }
        });

        Query firebaseQuery9 = FirebaseDatabase.getInstance().getReference("WebsitesNine");

        int pageSize = 2;

        PagedList.Config config = new PagedList.Config.Builder()
                .setInitialLoadSizeHint(5)
                .setEnablePlaceholders(false)
                .setPrefetchDistance(5)
                .setPageSize(pageSize)
                .build();

        DatabasePagingOptions<ItemModel> options = new DatabasePagingOptions.Builder<ItemModel>()
                .setLifecycleOwner(getViewLifecycleOwner())
                .setQuery(firebaseQuery9, config, ItemModel.class)
                .build();

        adapterText = new ItemTextAdapter(this.getContext(), options);
        recyclerView9.setAdapter(adapterText);

    }

    /**
     * Same pattern on WebsitesTen: the heading goes to title9, and the text adapter fills the
     * 3-row recyclerView10.
     */
    private void readPosts10() {

        DatabaseReference readTitles = FirebaseDatabase.getInstance().getReference("Titles").child("WebsitesTen");

        readTitles.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                if (dataSnapshot.exists()) {
                    title9.setText(dataSnapshot.getValue().toString());
                }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {

            }
        });

        Query firebaseQuery10 = FirebaseDatabase.getInstance().getReference("WebsitesTen");

        int pageSize = 2;

        PagedList.Config config = new PagedList.Config.Builder()
                .setInitialLoadSizeHint(5)
                .setEnablePlaceholders(false)
                .setPrefetchDistance(5)
                .setPageSize(pageSize)
                .build();

        DatabasePagingOptions<ItemModel> options = new DatabasePagingOptions.Builder<ItemModel>()
                .setLifecycleOwner(getViewLifecycleOwner())
                .setQuery(firebaseQuery10, config, ItemModel.class)
                .build();

        // This is the last assignment to adapterText in onCreateView, so the field refers to this
        // list's adapter afterwards.
        adapterText = new ItemTextAdapter(this.getContext(), options);
        recyclerView10.setAdapter(adapterText);

    }

    /**
     * Same pattern on WebsitesEleven: the heading goes to title10, and the list goes to
     * recyclerView11 with indicator6.
     */
    private void readPosts11() {

        DatabaseReference readTitles = FirebaseDatabase.getInstance().getReference("Titles").child("WebsitesEleven");

        readTitles.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                if (dataSnapshot.exists()) {
                    title10.setText(dataSnapshot.getValue().toString());
                }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {

            }
        });

        Query firebaseQuery11 = FirebaseDatabase.getInstance().getReference("WebsitesEleven");

        int pageSize = 2;

        PagedList.Config config = new PagedList.Config.Builder()
                .setInitialLoadSizeHint(5)
                .setEnablePlaceholders(false)
                .setPrefetchDistance(5)
                .setPageSize(pageSize)
                .build();

        DatabasePagingOptions<ItemModel> options = new DatabasePagingOptions.Builder<ItemModel>()
                .setLifecycleOwner(getViewLifecycleOwner())
                .setQuery(firebaseQuery11, config, ItemModel.class)
                .build();

        // This is the last assignment to adapter, so the field refers to this list's adapter once
        // onCreateView returns.
        adapter = new ItemAdapter(this.getContext(), options);
        recyclerView11.setAdapter(adapter);
        indicator6.attachToRecyclerView(recyclerView11);

    }

    /**
     * Keeps posterSlider in step with SliderImage. Each child is read as a Slider, and its imgurl
     * becomes a RemoteImage poster. The record itself goes to sliderList at the same index for the
     * click handler.
     */
    private void getSliderImages() {

        reference = FirebaseDatabase.getInstance().getReference("SliderImage");
        reference.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {

                // every change delivers the whole list again
                posters.clear();
                // Both lists are cleared together so they keep the same length and order, which
                // the click handler relies on when it indexes sliderList.
                sliderList.clear();
                for (DataSnapshot snapshot : dataSnapshot.getChildren()) {
                    Slider slider = snapshot.getValue(Slider.class);
                    posters.add(new RemoteImage(slider.getImgurl()));
                    sliderList.add(slider);

                }
                // The slider is given the rebuilt list after each change, including an empty list
                // when the node has no children.
                posterSlider.setPosters(posters);

            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {
            }
        });

    }

    /**
     * Each SliderVideo child's videourl becomes a RemoteVideo poster, and the list replaces the
     * video slider's content on every change. The same URL is also written to uri, so the last
     * child read decides what visitLayout opens.
     */
    private void getSliderVideos() {

        reference = FirebaseDatabase.getInstance().getReference("SliderVideo");
        reference.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {

                // every change delivers the whole list again
                postersVideo.clear();
                for (DataSnapshot snapshot : dataSnapshot.getChildren()) {
                    Slider slider = snapshot.getValue(Slider.class);
                    postersVideo.add(new RemoteVideo(Uri.parse(slider.getVideourl())));
                    // Overwritten on each pass: with children A, B and C, uri ends as C's URL.
                    // With no children the loop leaves uri at its previous value, which is null
                    // until a video has been read.
                    uri = Uri.parse(slider.getVideourl());

                }
                // The rebuilt list replaces whatever the video slider showed before.
                posterSliderVideo.setPosters(postersVideo);

            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {
            }
        });

    }

}
