/*
 * Builds a home screen of several recycler lists and routes each item tap, identified by a string
 * key, to its destination. onCreateView registers this fragment as the click listener of every
 * list. It also keeps references to the My Lab title and list, which onResume shows or hides
 * depending on whether a user is signed in. onItemClicked maps each key to a navigation action, an
 * external viewer, a separate activity or a coming-soon toast.
 */
package com.dalmenex.lgsc

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.navigation.Navigation

class HomeListFragment : Fragment(), NaviRecyclerView.OnItemClickListener {
    
    /**
     * Set in onCreateView and read in onResume; both stay null until the view exists, which the
     * safe calls in onResume tolerate.
     */
    var myLabTitle: FrameLayout? = null
    var myLabList: MyLabRecyclerView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.al_fragment_home, container, false)

        // All five lists share this fragment as their listener, so a key must be unique across
        // lists for the when below to tell the lists apart.
        view.findViewById<CalculateNaviRecyclerView>(R.id.calc_list).setItemClickListener(this)
        
        view.findViewById<SamplesRecyclerView>(R.id.samples_list).setItemClickListener(this)

        view.findViewById<OutputsRecyclerView>(R.id.outputs_list).setItemClickListener(this)

        view.findViewById<FaqsRecyclerView>(R.id.faq_list).setItemClickListener(this)

        view.findViewById<MyLabRecyclerView>(R.id.mylab_list).setItemClickListener(this)

        myLabTitle = view.findViewById(R.id.mylab_home_title)
        myLabList = view.findViewById(R.id.mylab_list)

        return view
    }
    
    override fun onItemClicked(key: String) {
        // Taps come from lists inside this fragment's view, so view!! relies on that view still
        // existing when a tap is delivered.
        when (key) {
            "random_navi" -> {
                Navigation.findNavController(view!!).navigate(R.id.action_homeListFragment_to_randomNaviFragment)
            }
            "shock_navi" -> {
                Navigation.findNavController(view!!).navigate(R.id.action_homeListFragment_to_shockNaviFragment)
            }
            "push_power_calc" -> {
                Navigation.findNavController(view!!).navigate(R.id.action_homeListFragment_to_calcPushPowerFragment2)
            }
            "unit_calc" -> {
                Navigation.findNavController(view!!).navigate(R.id.action_homeListFragment_to_calcUnitFragment2)
            }
            "shaker_selection" -> {
                Navigation.findNavController(view!!).navigate(R.id.action_homeListFragment_to_calcShakerFragment)
            }
            "mea_recorder" -> {
                Navigation.findNavController(view!!).navigate(R.id.action_homeListFragment_to_recordAndAnalysisFragment)
            }
            "mea_gyroscope" -> {
                Navigation.findNavController(view!!).navigate(R.id.action_homeListFragment_to_sampleGyroscopeFragment)
            }
            "mea_acc" -> {
                Navigation.findNavController(view!!).navigate(R.id.action_homeListFragment_to_sampleAccelerateFragment)
            }
            "mea_sound" -> {
                Navigation.findNavController(view!!).navigate(R.id.action_homeListFragment_to_sampleSoundFragment2)
            }
            "sine_calc" -> {
                Navigation.findNavController(view!!).navigate(R.id.action_homeListFragment_to_sineNaviFragment)
            }
            "out_sound_sine" -> {
                Navigation.findNavController(view!!).navigate(R.id.action_homeListFragment_to_outputSineFragment2)
            }
            "out_sound_random" -> {
                Navigation.findNavController(view!!).navigate(R.id.action_homeListFragment_to_outputRandomFragment)
            }
            "troubleshooting" -> {
                Navigation.findNavController(view!!).navigate(R.id.action_homeListFragment_to_troubleShootingFragment)
            }
            "terminology" -> {
                Navigation.findNavController(view!!).navigate(R.id.action_homeListFragment_to_terminologyFragment)
            }
            "tests_classification" -> {
                // These three keys leave the app: the address goes to goToLibrary, which asks the
                // system to open it in an app that handles it.
                goToLibrary("https://www.labvendor.example/control/")
            }
            "labgenius_help" -> {
                goToLibrary("https://www.labvendor.example/manual/labgenius/")
            }
            "library" -> {
                goToLibrary("https://www.labvendor.example/category/knowledge-sharing/")
            }
            "mylab_monitor" -> {
                Navigation.findNavController(view!!).navigate(R.id.action_homeListFragment_to_myLabMonitorFragment)
            }
            "test_assist" -> {
                Navigation.findNavController(view!!).navigate(R.id.action_homeListFragment_to_testAssistFragment)
            }
            "timedomain_analysis" -> {
                // Time-domain analysis runs as its own activity instead of a destination in this
                // navigation graph.
                openTimeDomainAnalysis()
            }
            else -> {
                Toast.makeText(context, context?.resources?.getString(R.string.notify_coming_soon), Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Builds an explicit intent from the host activity and starts it with no extra options bundle.
     */
    private fun openTimeDomainAnalysis() {
        val intent = Intent(activity, TimeDomainAnalysisMainActivity::class.java)
        startActivity(intent, null)
    }

    /**
     * Wraps the address in an ACTION_VIEW intent so the system chooses the handler; the result of
     * that activity is not tracked.
     */
    fun goToLibrary(url : String) {
        val uri = Uri.parse(url)
        // 配置跳转
        val intent = Intent(Intent.ACTION_VIEW, uri)
        startActivity(intent)
    }

    /**
     * Checked on every resume, not only at creation, so coming back to this screen after a sign-in
     * or sign-out updates the My Lab section without rebuilding the view.
     */
    override fun onResume() {
        super.onResume()

        // 根据是否有登录的用户
        if (LGUser.currentUser == null) {
            // 隐藏我的实验室部分内容
            myLabTitle?.visibility = View.GONE
            myLabList?.visibility = View.GONE
        } else {
            // 显示我的实验室部分内容
            myLabTitle?.visibility = View.VISIBLE
            myLabList?.visibility = View.VISIBLE
        }

    }

    override fun onPause() {
        super.onPause()
    }

}
