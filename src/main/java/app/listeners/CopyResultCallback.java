package app.listeners;

import a.b.b.a.f;
import a.b.b.a.a.a_2;
import a.b.b.a.b.c;
import a.b.b.a.b.d;

import com.talvalia.myhomeworkanswer.eays.CopyActivity;

/**
 * Recognition callback for the copy screen; the activity argument is not stored.
 */
public class CopyResultCallback implements f {
    public CopyResultCallback(CopyActivity activity) {
    }

    @Override
    public void a(Object o) {
        c response = (c) o;
        StringBuilder builder = new StringBuilder();
        for (d word : response.a) {
            builder.append(word.a).append("\n");
        }
    }

    @Override
    public void a(a_2 e) {

    }
}
