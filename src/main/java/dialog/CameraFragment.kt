package dialog

import androidx.fragment.app.Fragment

/**
 * The camera fragment MainActivity declares as injected; the screen never reads it, so no Koin
 * module has to provide one.
 */
class CameraFragment : Fragment()
