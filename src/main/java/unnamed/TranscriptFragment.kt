package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.torvirel.meconnect.R

/**
 * The chat home's third page, "Transcript". Nothing in the app gives it content: it shows its
 * layout only.
 */
class TranscriptFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_transcript, container, false)
}
