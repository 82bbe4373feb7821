/*
 * Shows a prompt screen whose title and message come from the launching Intent, with an accept and
 * a reject button. onCreate inflates activity_sign_in into the content_frame set up by
 * super.onCreate, and falls back to setContentView if that throws. It then reads the extras and
 * copies chat_name into the static MESSAGES_CHILD, so any code reading that field sees the name
 * from the most recent Intent.
 */
package belvitor.ringtones;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bilali.pksports.R;

import belvitor.utils.UtilsAnees;

public class SignInActivity extends ParentActivity implements View.OnClickListener {
    private static final String TAG = "SignInActivity";


    private static final int RC_SIGN_IN = 9001;
    /**
     * Static and mutable: each SignInActivity created with extras overwrites it for the whole
     * process, and it becomes null when the Intent carries no chat_name.
     */
    public static String MESSAGES_CHILD = "messages";

    // Views
    TextView tv_content, tv_reject, tv_accept;

    String
 chat_name = "", ads_interval = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try{
            if (isTablet(this)){
                ViewGroup viewGroup=findViewById(R.id.content_frame);
                getLayoutInflater().inflate(R.layout.activity_sign_in,viewGroup);
            }else{
                ViewGroup viewGroup=findViewById(R.id.content_frame);
                getLayoutInflater().inflate(R.layout.activity_sign_in,viewGroup);
            }
        }catch (Exception e){
            setContentView(R.layout.activity_sign_in);
        }

        UtilsAnees.setStatusBarColor(SignInActivity.this,R.color.colorPrimaryDark);



        tv_content = (TextView) findViewById(R.id.tv_content);
        tv_reject = (TextView) findViewById(R.id.tv_reject);
        tv_accept = (TextView) findViewById(R.id.tv_accept);


        // Get extra data included in the Intent
        Bundle extras = getIntent().getExtras();
        if (extras != null) {


            chat_name = extras.getString("chat_name");
            ads_interval = extras.getString("ads_interval");
            String title = extras.getString("title");
            String message = extras.getString("message");


            // String concatenation turns a missing title or message into the literal text "null"
            // instead of throwing.
            mTitle.setText(""+title);
           tv_content.setText(""+message);

            MESSAGES_CHILD = chat_name;



        }

        tv_accept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        tv_reject.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reject takes the normal back action, which closes this screen.
                onBackPressed();
            }
        });





    }


    @Override
    public void onClick(View v) {
        int i = v.getId();
       if (i == R.id.sign_in_button) {
        }
    }


}
