/*
 * Picks one entry of PK.RekName at random and shows its first two strings as the title and the
 * text. OK tries to open the third string as a URI with an ACTION_VIEW intent, and NO simply
 * finishes the screen.
 */
package ru.torvetra.puzzlepro;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import java.util.Random;

/**
 * The app's own recommendation screen: one random row of PK.RekName.
 */
public class Ads extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ads);
        // nextInt needs a positive bound, so RekName must hold at least one row; the row is final
        // so both listeners below can capture it.
        final String[] rek = PK.RekName[new Random().nextInt(PK.RekName.length)];
        ((TextView) findViewById(R.id.title)).setText(rek[0]);
        ((TextView) findViewById(R.id.text)).setText(rek[1]);
        findViewById(R.id.OK).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // If no app can open the URI, the exception is dropped and the screen stays
                    // open.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(rek[2])));
                } catch (Exception e) {

                }
            }
        });
        findViewById(R.id.NO).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
