/*
 * Shows a list of Content rows in a RecyclerView. For each row it picks which of three panels
 * (download, play, progress) to show from the content type, whether the content's file exists
 * locally and whether a recorded download is still running. Play and download clicks are gated by
 * the stored "User" preference: with no user (0), a row whose Status is 1 opens an activation
 * dialog instead. Playing first reports a view to the server when a network is available. It then
 * either writes a scene-loader text file and launches an external viewer app, or opens an in-app
 * 360 or video activity from a local file or the remote URL. Downloading switches the row to its
 * progress panel and starts and records a download through AppUtill; a recorded download found not
 * running on a later bind is deleted.
 */
package com.TelroDor.VirtualIRAN.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;

import com.TelroDor.VirtualIRAN.R;
import com.TelroDor.VirtualIRAN.activity.ActLogin;
import com.TelroDor.VirtualIRAN.activity.ActMD360;
import com.TelroDor.VirtualIRAN.activity.ActPhotoGallery;
import com.TelroDor.VirtualIRAN.activity.ActPlayVideo;
import com.TelroDor.VirtualIRAN.model.Content;
import com.TelroDor.VirtualIRAN.model.Download;
import com.TelroDor.VirtualIRAN.model.Place;
import com.TelroDor.VirtualIRAN.model.Response;
import com.TelroDor.VirtualIRAN.model.SetView;
import com.TelroDor.VirtualIRAN.room.RoomDb;
import com.TelroDor.VirtualIRAN.utill.AfraBase;
import com.TelroDor.VirtualIRAN.utill.AppUtill;
import com.TelroDor.VirtualIRAN.utill.EasyPreference;
import com.TelroDor.VirtualIRAN.utill.FontManager;
import com.google.firebase.iid.FirebaseInstanceId;
import com.mikhaellopez.circularprogressbar.CircularProgressBar;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.List;
import java.util.UUID;

/**
 * Adapter over a caller-supplied list of Content. The reference is kept as given, so getItemCount
 * and every bind read the caller's current list.
 */
public class AdContent extends RecyclerView.Adapter<AdContent.ViewHolder> {

    /**
     * Used for preferences, the Room database, starting activities and building dialogs.
     * DialogUser casts it to Activity when its OK button is pressed.
     */
    private Context context;
    private List<Content> arrayList;

    public AdContent(Context context, List<Content> arrayList) {
        this.arrayList = arrayList;
        this.context = context;
    }

    @Override
    public AdContent.ViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        // attachToRoot is false because the RecyclerView attaches each row itself; the parent is
        // passed only so the layout params resolve.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_recycler_content, parent, false);
        return new AdContent.ViewHolder(view);
    }

    @SuppressLint("CheckResult")
    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        // Loads the cover with disk caching. Every listener callback is empty, so load failures
        // leave the ImageView as it was.
        DisplayImageOptions defaultOptions = new DisplayImageOptions.Builder()
                .cacheOnDisk(true).build();
        ImageLoader.getInstance().displayImage(arrayList.get(position).CoverUrl, holder.Img, defaultOptions,
                new ImageLoadingListener() {
                    @Override
                    public void onLoadingStarted(String s, View view) {
                    }

                    @Override
                    public void onLoadingFailed(String s, View view, FailReason failReason) {
                    }

                    @Override
                    public void onLoadingComplete(String s, View view, Bitmap bitmap) {
                    }

                    @Override
                    public void onLoadingCancelled(String s, View view) {
                    }
                });

        // Only the preference value "FA" shows the content's own Title. Any other value, including
        // an unset one (""), queries the Room database for the Place with this PlaceID and shows
        // its English title.
        if (EasyPreference.with(context).getString("Language", "").equals("FA")) {
            holder.Lbls.get(0).setText(arrayList.get(position).Title);
        } else {
            RoomDb.getRoomDb(context).DoaPlace().GetPlace(arrayList.get(position).PlaceID).subscribe(new Consumer<Place>() {
                @Override
                public void accept(Place place) throws Exception {
                    // Runs whenever the Place query emits, so the label is set asynchronously
                    // after the bind returns.
                    holder.Lbls.get(0).setText(place.TitleEn);
                }
            });
        }


        // With no user stored (0), rows with Status 1 show a lock; every other row hides it, so a
        // recycled view keeps no lock set for an earlier row.
        holder.ImgLock.setVisibility(View.GONE);
        if (EasyPreference.with(context).getInt("User", 0) == 0) {
            if (arrayList.get(position).Status == 1) {
                holder.ImgLock.setVisibility(View.VISIBLE);
            }
        }

        // Looks up a recorded download ID by the content's title and type; 0 means no download is
        // recorded for this row.
        final long id = AppUtill.GetIDDownload(arrayList.get(position).Title, arrayList.get(position).ContentTypeID);
        if (id != 0) {
            // While the download is running, only the progress panel is shown and no click
            // handlers are set in this branch.
            if (AppUtill.isDownloading(context, id)) {
                holder.RL.get(0).setVisibility(View.GONE);
                holder.RL.get(1).setVisibility(View.GONE);
                holder.RL.get(2).setVisibility(View.VISIBLE);
            } else {
                // A download that is recorded but no longer running is removed from the records.
                // The row is then laid out exactly as when nothing was recorded, so both branches
                // below set up the same panels and handlers.
                Download download = new Download();
                download.Title = arrayList.get(position).Title;
                download.ID = id;
                AppUtill.DeleteDownload(download);
                holder.RL.get(2).setVisibility(View.GONE);
                ConfigContent(holder, arrayList.get(position));

                // Tapping the cover does something only for type 9, which opens the photo gallery
                // with the place ID, the data URL and this row's list position.
                holder.Img.setOnClickListener(v -> {
                    if (arrayList.get(position).ContentTypeID == 9) {
                        Intent intent = new Intent(context, ActPhotoGallery.class);
                        intent.putExtra("PlaceID", arrayList.get(position).PlaceID);
                        intent.putExtra("Url", arrayList.get(position).DataUrl);
                        intent.putExtra("Pos", position);
                        context.startActivity(intent);
                    }
                });
                // Gate shared by play and download: with no stored user (0) and Status 1, the
                // activation dialog is shown; in every other case the action runs.
                holder.Play.setOnClickListener(v -> {
                    if (EasyPreference.with(context).getInt("User", 0) == 0) {
                        if (arrayList.get(position).Status == 1) {
                            DialogUser();
                        } else {
                            ConfigContentPlay(holder, arrayList.get(position));
                        }
                    } else {
                        ConfigContentPlay(holder, arrayList.get(position));
                    }
                });
                holder.ImgStopDwonload.setOnClickListener(v -> {
                    if (EasyPreference.with(context).getInt("User", 0) == 0) {
                        if (arrayList.get(position).Status == 1) {
                            DialogUser();
                        } else {
                            ConfigContentDownload(holder, arrayList.get(position));
                        }
                    } else {
                        ConfigContentDownload(holder, arrayList.get(position));
                    }
                });
            }
        } else {
            // Nothing recorded for this row, so the progress panel is hidden and ConfigContent
            // decides between the play and download panels.
            holder.RL.get(2).setVisibility(View.GONE);
            ConfigContent(holder, arrayList.get(position));

            holder.Img.setOnClickListener(v -> {
                if (arrayList.get(position).ContentTypeID == 9) {
                    //Aks Gardi
                    Intent intent = new Intent(context, ActPhotoGallery.class);
                    intent.putExtra("PlaceID", arrayList.get(position).PlaceID);
                    intent.putExtra("Url", arrayList.get(position).DataUrl);
                    intent.putExtra("Pos", position);
                    context.startActivity(intent);
                }
            });
            // The preference is read at click time rather than at bind time, so the gate reflects
            // a login that happened after the row was bound.
            holder.Play.setOnClickListener(v -> {
                if (EasyPreference.with(context).getInt("User", 0) == 0) {
                    if (arrayList.get(position).Status == 1) {
                        DialogUser();
                    } else {
                        ConfigContentPlay(holder, arrayList.get(position));
                    }
                } else {
                    ConfigContentPlay(holder, arrayList.get(position));
                }
            });
            holder.ImgStopDwonload.setOnClickListener(v -> {
                if (EasyPreference.with(context).getInt("User", 0) == 0) {
                    if (arrayList.get(position).Status == 1) {
                        DialogUser();
                    } else {
                        ConfigContentDownload(holder, arrayList.get(position));
                    }
                } else {
                    ConfigContentDownload(holder, arrayList.get(position));
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    /**
     * An inner class rather than a static one, because its constructor reads the adapter's context
     * for the font and the colour resource.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.imgRecyclerContent)
        ImageView Img;
        @BindView(R.id.imgLockRecyclerContent)
        ImageView ImgLock;
        @BindView(R.id.imgPlayRecyclerContent)
        ImageView Play;
        @BindView(R.id.imgCloseRecyclerContent)
        ImageView ImgStopDwonload;
        @BindView(R.id.ProgressDownloadRecyclerContent)
        CircularProgressBar CPB;
        @BindView(R.id.progressDownload)
        ProgressBar Loading;
        @BindViews({R.id.RLDonwnloadRecyclerContent, R.id.RLPlayRecyclerContent, R.id.RLProgress})
        List<RelativeLayout> RL;
        @BindViews(R.id.lblRecyclerContent)
        List<TextView> Lbls;

        public ViewHolder(View itemView) {
            super(itemView);
            // Must run before the next two lines, which use Lbls and Loading; those fields are
            // filled only by this binding.
            ButterKnife.bind(this, itemView);
            Lbls.get(0).setTypeface(FontManager.GetTypeface(context, "fonts/Iran_Sans.ttf"));
            // SRC_IN keeps the spinner's shape and replaces its colour with white.
            Loading.getIndeterminateDrawable().setColorFilter(context.getResources().getColor(R.color.colorWhite), PorterDuff.Mode.SRC_IN);
        }
    }

    private void ConfigContent(ViewHolder holder, Content content) {
        String[] spUrl = content.DataUrl.split("/");
        String Name = spUrl[spUrl.length - 1];


        // RL index 0 is the download panel, 1 the play panel and 2 the progress panel, in the
        // order given to @BindViews. Both panels start hidden, so a recycled view shows only the
        // ones this content needs.
        holder.RL.get(0).setVisibility(View.GONE);
        holder.RL.get(1).setVisibility(View.GONE);
        // Types 1, 6 and 10 check the "Scene" folder, 8 checks "VideoGallery" and 2 checks
        // "DegreeVideo360". If the file is present, only play is shown; otherwise download is
        // shown, and types 8 and 2 also show play because ConfigContentPlay falls back to DataUrl
        // for them. Type 4 always shows play, and any other type, such as 9, shows neither panel.
        switch (content.ContentTypeID) {
            //Aks Panoramik
            case 1: {
                if (AppUtill.ExistFile(Name, "Scene")) {
                    holder.RL.get(1).setVisibility(View.VISIBLE);
                } else {
                    holder.RL.get(0).setVisibility(View.VISIBLE);
                }
                break;
            }

            //Aks Haye Rooz
            case 4: {
                holder.RL.get(1).setVisibility(View.VISIBLE);
                break;
            }

            //Villa
            case 6: {
                if (AppUtill.ExistFile(Name, "Scene")) {
                    holder.RL.get(1).setVisibility(View.VISIBLE);
                } else {
                    holder.RL.get(0).setVisibility(View.VISIBLE);
                }
                break;
            }

            //VideoGallery
            case 8: {
                if (AppUtill.ExistFile(Name, "VideoGallery")) {
                    holder.RL.get(1).setVisibility(View.VISIBLE);
                } else {
                    holder.RL.get(0).setVisibility(View.VISIBLE);
                    holder.RL.get(1).setVisibility(View.VISIBLE);
                }
                break;
            }

            //Mostanad
            case 10: {
                if (AppUtill.ExistFile(Name, "Scene")) {
                    holder.RL.get(1).setVisibility(View.VISIBLE);
                } else {
                    holder.RL.get(0).setVisibility(View.VISIBLE);
                }
                break;
            }

            //VideoVr
            case 2: {
                if (AppUtill.ExistFile(Name, "DegreeVideo360")) {
                    holder.RL.get(1).setVisibility(View.VISIBLE);
                } else {
                    holder.RL.get(0).setVisibility(View.VISIBLE);
                    holder.RL.get(1).setVisibility(View.VISIBLE);
                }
                break;
            }
        }
    }

    /**
     * Starts the content for one row. With a network available, it first posts a SetView
     * containing the content ID and the Firebase token on the io scheduler. Every callback is
     * empty, so the result and any error are ignored and never delay playback. content.ID must be
     * in UUID form, or UUID.fromString throws IllegalArgumentException before anything plays.
     */
    private void ConfigContentPlay(ViewHolder holder, Content content) {
        if (AppUtill.isNetworkAvailable(context)) {
            SetView view = new SetView();
            view.ContentID = UUID.fromString(content.ID);
            view.Token = FirebaseInstanceId.getInstance().getToken();
            AfraBase.irSetView.Call(view).subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).subscribe(new Observer<Response>() {
                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onNext(Response response) {

                }

                @Override
                public void onError(Throwable e) {

                }

                @Override
                public void onComplete() {

                }
            });
        }

        // Same last-segment Name as in ConfigContent, so the local-file checks here match the ones
        // that chose the visible panels.
        String[] spUrl = content.DataUrl.split("/");
        String Name = spUrl[spUrl.length - 1];
        switch (content.ContentTypeID) {
            //Aks Panoramik
            case 1: {
                // Types 1, 6 and 10 hand off to the external viewer app. If it is installed, a
                // one-line SceneLoader.txt is written under AppUtill.Path() and the app is
                // launched; if not, ThreePlugin offers the plugin. The three cases differ only in
                // the second field, "an", "ar" or "vr".
                if (AppUtill.isPackageInstalled("com.telrodor.viran", context)) {
                    File file = new File(new File(AppUtill.Path()), "SceneLoader.txt");
                    try {
                        // FileWriter without the append flag truncates the file, so it holds only
                        // this request's line.
                        FileWriter writer = new FileWriter(file);
                        // Four specific names are written with a fixed scene in the first field
                        // and Name in the third. Every other Name goes in the first field with the
                        // third left empty, e.g. "scene01:an::ENGLISH". ENGLISH is written only
                        // when the preference is "EN"; any other value, including unset, writes
                        // PERSIAN.
                        if (Name.equals("esfesfmasjedsheykhlotolla001") || Name.equals("esfesfalighapoo052") ||
                                Name.equals("esfesfmasjedshah004") || Name.equals("esfesfgheysarie001")) {
                            if (EasyPreference.with(context).getString("Language", "").equals("EN")) {
                                writer.append("esfesfnaghshejahan006:an:" + Name + ":" + "ENGLISH");
                            } else {
                                writer.append("esfesfnaghshejahan006:an:" + Name + ":" + "PERSIAN");
                            }
                        } else {
                            if (EasyPreference.with(context).getString("Language", "").equals("EN")) {
                                writer.append(Name + ":an::" + "ENGLISH");
                            } else {
                                writer.append(Name + ":an::" + "PERSIAN");
                            }
                        }
                        // close also flushes; the file must be complete before the viewer app
                        // starts and reads it.
                        writer.flush();
                        writer.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                        // Without its scene file the viewer would load a stale or missing scene.
                        return;
                    }
                    // getLaunchIntentForPackage returns null when the package has no launchable
                    // activity, in which case nothing starts after the file is written.
                    Intent i = context.getPackageManager().getLaunchIntentForPackage("com.telrodor.viran");
                    if (i != null) {
                        context.startActivity(i);
                    }
                } else {
                    // The viewer package is missing, so no file is written and the user is offered
                    // the plugin instead.
                    ThreePlugin();
                }
                break;
            }

            //Aks Haye Rooz
            case 4: {
                // Type 4 opens ActMD360 as a bitmap from the local DegreePhoto360 file through a
                // file Uri, or else straight from the remote DataUrl.
                if (AppUtill.ExistFile(Name, "DegreePhoto360")) {
                    Uri uri = Uri.fromFile(new File(AppUtill.CustomePath("DegreePhoto360"), Name));
                    ActMD360.startBitmap(context, uri);
                } else {
                    Uri uri = Uri.parse(content.DataUrl);
                    ActMD360.startBitmap(context, uri);
                }
                break;
            }

            //Villa
            case 6: {
                if (AppUtill.isPackageInstalled("com.telrodor.viran", context)) {
                    File file = new File(new File(AppUtill.Path()), "SceneLoader.txt");
                    try {
                        FileWriter writer = new FileWriter(file);
                        if (Name.equals("esfesfmasjedsheykhlotolla001") || Name.equals("esfesfalighapoo052") ||
                                Name.equals("esfesfmasjedshah004") || Name.equals("esfesfgheysarie001")) {
                            if (EasyPreference.with(context).getString("Language", "").equals("EN")) {
                                writer.append("esfesfnaghshejahan006:ar:" + Name + ":" + "ENGLISH");
                            } else {
                                writer.append("esfesfnaghshejahan006:ar:" + Name + ":" + "PERSIAN");
                            }
                        } else {
                            if (EasyPreference.with(context).getString("Language", "").equals("EN")) {
                                writer.append(Name + ":ar::" + "ENGLISH");
                            } else {
                                writer.append(Name + ":ar::" + "PERSIAN");
                            }
                        }
                        writer.flush();
                        writer.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                        // Without its scene file the viewer would load a stale or missing scene.
                        return;
                    }
                    Intent i = context.getPackageManager().getLaunchIntentForPackage("com.telrodor.viran");
                    if (i != null) {
                        context.startActivity(i);
                    }
                } else {
                    ThreePlugin();
                }
                break;
            }

            //VideoGallery
            case 8: {
                if (AppUtill.ExistFile(Name, "VideoGallery")) {
                    Intent intent = new Intent(context, ActPlayVideo.class);
                    // ActPlayVideo receives a plain string in "Data": the local path built from
                    // the VideoGallery folder and Name, or otherwise the remote URL.
                    intent.putExtra("Data", AppUtill.CustomePath("VideoGallery") + "/" + Name);
                    context.startActivity(intent);
                } else {
                    Intent intent = new Intent(context, ActPlayVideo.class);
                    intent.putExtra("Data", content.DataUrl);
                    context.startActivity(intent);
                }
                break;
            }

            //Mostanad
            case 10: {
                if (AppUtill.isPackageInstalled("com.telrodor.viran", context)) {
                    File file = new File(new File(AppUtill.Path()), "SceneLoader.txt");
                    try {
                        FileWriter writer = new FileWriter(file);
                        if (Name.equals("esfesfmasjedsheykhlotolla001") || Name.equals("esfesfalighapoo052") ||
                                Name.equals("esfesfmasjedshah004") || Name.equals("esfesfgheysarie001")) {
                            if (EasyPreference.with(context).getString("Language", "").equals("EN")) {
                                writer.append("esfesfnaghshejahan006:vr:" + Name + ":" + "ENGLISH");
                            } else {
                                writer.append("esfesfnaghshejahan006:vr:" + Name + ":" + "PERSIAN");
                            }
                        } else {
                            if (EasyPreference.with(context).getString("Language", "").equals("EN")) {
                                writer.append(Name + ":vr::" + "ENGLISH");
                            } else {
                                writer.append(Name + ":vr::" + "PERSIAN");
                            }
                        }
                        writer.flush();
                        writer.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                        // Without its scene file the viewer would load a stale or missing scene.
                        return;
                    }
                    Intent i = context.getPackageManager().getLaunchIntentForPackage("com.telrodor.viran");
                    if (i != null) {
                        context.startActivity(i);
                    }
                } else {
                    ThreePlugin();
                }
                break;
            }

            //VideoVr
            case 2: {
                if (AppUtill.ExistFile(Name, "DegreeVideo360")) {
                    // The local case builds the Uri by parsing the joined path string, whereas
                    // type 4 uses Uri.fromFile.
                    Uri uri = Uri.parse(AppUtill.CustomePath("DegreeVideo360") + "/" + Name);
                    ActMD360.startVideo(context, uri);
                } else {
                    Uri uri = Uri.parse(content.DataUrl);
                    ActMD360.startVideo(context, uri);
                }
                break;
            }
        }
    }

    /**
     * Starts a download for one row. Each handled type first switches the row to the progress
     * panel, then downloads into a folder under "/VirtualIran", passing Name as the last argument.
     * It then records a Download with the returned ID, the title and the type. Types 1, 6 and 10
     * fetch DataUrl with ".txt" appended into Scene, while 8 and 2 fetch DataUrl itself; any other
     * type does nothing.
     */
    private void ConfigContentDownload(ViewHolder holder, Content content) {
        String CustomRoot = "";
        String[] spUrl = content.DataUrl.split("/");
        String Name = spUrl[spUrl.length - 1];
        switch (content.ContentTypeID) {
            //Aks Panoramik
            case 1: {
                // The panels are switched before the download call, so the row shows progress at
                // once, as onBindViewHolder does for a running download.
                holder.RL.get(2).setVisibility(View.VISIBLE);
                holder.RL.get(1).setVisibility(View.GONE);
                holder.RL.get(0).setVisibility(View.GONE);
                AppUtill.CustomePath("Scene");
                CustomRoot = "/VirtualIran/Scene";
                Download download = new Download();
                download.Type = content.ContentTypeID;
                download.Title = content.Title;
                // Name is the same value ConfigContent passes to ExistFile with "Scene", even
                // though the requested URL carries the extra ".txt".
                download.ID = AppUtill.DownloadData(context, content.DataUrl + ".txt", CustomRoot, "ایران مجازی", "درحال دانلود " + content.Title, Name);
                // Recording the download lets onBindViewHolder find its ID again by title and type
                // and keep showing progress when the row is rebound.
                AppUtill.AddDownload(download);
                break;
            }

            //Villa
            case 6: {
                holder.RL.get(2).setVisibility(View.VISIBLE);
                holder.RL.get(1).setVisibility(View.GONE);
                holder.RL.get(0).setVisibility(View.GONE);
                AppUtill.CustomePath("Scene");
                CustomRoot = "/VirtualIran/Scene";
                Download download = new Download();
                download.Type = content.ContentTypeID;
                download.Title = content.Title;
                download.ID = AppUtill.DownloadData(context, content.DataUrl + ".txt", CustomRoot, "ایران مجازی", "درحال دانلود " + content.Title, Name);
                AppUtill.AddDownload(download);
                break;
            }

            //VideoGallery
            case 8: {
                holder.RL.get(2).setVisibility(View.VISIBLE);
                holder.RL.get(1).setVisibility(View.GONE);
                holder.RL.get(0).setVisibility(View.GONE);
                AppUtill.CustomePath("VideoGallery");
                CustomRoot = "/VirtualIran/VideoGallery";
                Download download = new Download();
                download.Title = content.Title;
                download.Type = content.ContentTypeID;
                // Video types request DataUrl unchanged, with no ".txt" suffix.
                download.ID = AppUtill.DownloadData(context, content.DataUrl, CustomRoot, "ایران مجازی", "درحال دانلود " + content.Title, Name);
                AppUtill.AddDownload(download);
                break;
            }

            //Mostanad
            case 10: {
                holder.RL.get(2).setVisibility(View.VISIBLE);
                holder.RL.get(1).setVisibility(View.GONE);
                holder.RL.get(0).setVisibility(View.GONE);
                AppUtill.CustomePath("Scene");
                CustomRoot = "/VirtualIran/Scene";
                Download download = new Download();
                download.Title = content.Title;
                download.Type = content.ContentTypeID;
                download.ID = AppUtill.DownloadData(context, content.DataUrl + ".txt", CustomRoot, "ایران مجازی", "درحال دانلود " + content.Title, Name);
                AppUtill.AddDownload(download);
                break;
            }

            //VideoVr
            case 2: {
                holder.RL.get(2).setVisibility(View.VISIBLE);
                holder.RL.get(1).setVisibility(View.GONE);
                holder.RL.get(0).setVisibility(View.GONE);
                AppUtill.CustomePath("DegreeVideo360");
                CustomRoot = "/VirtualIran/DegreeVideo360";
                Download download = new Download();
                download.Type = content.ContentTypeID;
                download.Title = content.Title;
                download.ID = AppUtill.DownloadData(context, content.DataUrl, CustomRoot, "ایران مجازی", "درحال دانلود " + content.Title, Name);
                AppUtill.AddDownload(download);
                break;
            }
        }
    }

    /**
     * Shows a centred dialog with no title, using the permission layout, to offer the 3D plugin.
     * OK opens a web page with ACTION_VIEW and dismisses the dialog; Cancel only dismisses it. A
     * touch outside does not close it.
     */
    private void ThreePlugin() {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(false);
        Window window = dialog.getWindow();
        window.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.CENTER);
        dialog.setContentView(R.layout.dialog_permission);
        dialog.show();
        ((TextView) dialog.findViewById(R.id.lbl1PernissionDialog)).setTypeface(FontManager.GetTypeface(context, "fonts/Iran_Sans.ttf"));
        ((TextView) dialog.findViewById(R.id.lbl2PernissionDialog)).setTypeface(FontManager.GetTypeface(context, "fonts/Iran_Sans.ttf"));
        Button btnOk = dialog.findViewById(R.id.btnOkPermissionDialog);
        Button btnCancel = dialog.findViewById(R.id.btnCancelPermissionDialog);
        // "EN" gets English labels and button texts. Any other value gets Persian labels with a
        // smaller message size, and the buttons keep the texts from the layout.
        if (EasyPreference.with(context).getString("Language", "").equals("EN")) {
            ((TextView) dialog.findViewById(R.id.lbl1PernissionDialog)).setText("Attention");
            ((TextView) dialog.findViewById(R.id.lbl2PernissionDialog)).setText("Want to get a 3D plugin?");
            btnOk.setText("OK");
            btnCancel.setText("Cancel");
        } else {
            ((TextView) dialog.findViewById(R.id.lbl1PernissionDialog)).setText("توجه");
            ((TextView) dialog.findViewById(R.id.lbl2PernissionDialog)).setTextSize(10);
            ((TextView) dialog.findViewById(R.id.lbl2PernissionDialog)).setText("آیا مایل به دریافت پلاگین سه بعدی هستین؟\nکاربر گرامی، بخش سه بعدی این اپلیکیشن از تکنولوژی بازی سازی سه بعدی استفاده می کند و بنابراین ممکن است روی گوشی های ضعیف با کندی در اجرا مواجه شوید.");
        }
        btnOk.setTypeface(FontManager.GetTypeface(context, "fonts/Iran_Sans.ttf"));
        btnOk.setOnClickListener(v -> {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("http://plugin-site.example/3d.html"));
            context.startActivity(intent);
            // Dismissed after startActivity, so the dialog closes only once the browser intent has
            // been sent.
            dialog.dismiss();
        });
        btnCancel.setTypeface(FontManager.GetTypeface(context, "fonts/Iran_Sans.ttf"));
        btnCancel.setOnClickListener(v -> dialog.dismiss());
    }

    /**
     * Uses the same dialog layout as ThreePlugin, but asks the user to activate the app. OK opens
     * ActLogin; Cancel only dismisses.
     */
    private void DialogUser() {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(false);
        Window window = dialog.getWindow();
        window.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.CENTER);
        dialog.setContentView(R.layout.dialog_permission);
        dialog.show();
        ((TextView) dialog.findViewById(R.id.lbl1PernissionDialog)).setTypeface(FontManager.GetTypeface(context, "fonts/Iran_Sans.ttf"));
        ((TextView) dialog.findViewById(R.id.lbl2PernissionDialog)).setTypeface(FontManager.GetTypeface(context, "fonts/Iran_Sans.ttf"));
        Button btnOk = dialog.findViewById(R.id.btnOkPermissionDialog);
        Button btnCancel = dialog.findViewById(R.id.btnCancelPermissionDialog);
        if (EasyPreference.with(context).getString("Language", "").equals("EN")) {
            ((TextView) dialog.findViewById(R.id.lbl1PernissionDialog)).setText("Attention");
            ((TextView) dialog.findViewById(R.id.lbl2PernissionDialog)).setText("To use all the content of «virtual Iran» it is necessary to activate it.");
            btnOk.setText("OK");
            btnCancel.setText("Cancel");
        } else {
            ((TextView) dialog.findViewById(R.id.lbl1PernissionDialog)).setText("توجه");
            ((TextView) dialog.findViewById(R.id.lbl2PernissionDialog)).setText("برای استفاده از تمامی محتوای «ایران مجازی» لازم است آنرا فعال کنید.");
        }
        btnOk.setTypeface(FontManager.GetTypeface(context, "fonts/Iran_Sans.ttf"));
        btnOk.setOnClickListener(v -> {
            context.startActivity(new Intent(context, ActLogin.class));
            ((Activity) context).finish();
            dialog.dismiss();
        });
        btnCancel.setTypeface(FontManager.GetTypeface(context, "fonts/Iran_Sans.ttf"));
        btnCancel.setOnClickListener(v -> dialog.dismiss());
    }
}
