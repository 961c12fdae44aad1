// Stand-in for AndroidX AppCompatActivity as the shrunk base activity of the screens (f.d_2).
package f;

import androidx.appcompat.app.AppCompatActivity;

public class d_2 extends AppCompatActivity {
}
