package app.viewmodel

import androidx.lifecycle.ViewModel

/**
 * The screens' shared ViewModel slot (BaseActivity obtains it from ViewModelProvider); it holds
 * no state of its own.
 */
class AppViewModel : ViewModel()
