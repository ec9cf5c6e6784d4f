/*
 * Dialog showing a Record's name, folder and size. It is sized to 92% of the screen width and
 * dismissed by any click routed to it.
 */
package app.ads;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import app.model.Record;
import com.selrano.peliculashdgratis.R;

public class FilePropertiesDialog extends Dialog implements View.OnClickListener {
    public Record fileInfo;
    public Activity activity;

    /**
     * show() runs in the constructor only after both fields are set. This order matters because
     * Dialog.show() calls onCreate on first display, and onCreate reads fileInfo and activity.
     */
    public FilePropertiesDialog(Activity context, Record song) {
        super(context);
        this.activity = context;
        this.fileInfo = song;
        show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // It must come before setContentView.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setContentView(R.layout.media_file_properties_dialog);
        this.findViewById(R.id.ok_button).setOnClickListener(this);
        Record song = this.fileInfo;
        TextView title = (TextView)this.findViewById(R.id.dialog_title);
        // The title is the file name up to its last dot, so "clip.final.mp4" becomes "clip.final".
        title.setText(song.fileName.substring(0, song.fileName.lastIndexOf(".")));
        (title = this.findViewById(R.id.file_name)).setText(song.fileName);
        title = this.findViewById(R.id.file_location);
        title.setText(song.folderPath);
        TextView size = this.findViewById(R.id.file_size);
        size.setText(song.size);
        Window window = this.getWindow();
        window.setGravity(Gravity.CENTER);
        android.view.WindowManager.LayoutParams lp = window.getAttributes();
        // The width is the screen width minus 8% with integer division: for 1080 px, 1080 -
        // 8640/100 = 1080 - 86 = 994 px.
        lp.width = activity.getResources().getDisplayMetrics().widthPixels - (activity.getResources().getDisplayMetrics().widthPixels * 8) / 100;
        window.setAttributes(lp);
        this.setCancelable(true);
    }

    @Override
    public void onClick(View v) {
        // The ok_button case falls through to default, so every view routed here dismisses the
        // dialog.
        switch(v.getId()) {
            case R.id.ok_button:
            default:
                this.dismiss();
        }
    }
}
