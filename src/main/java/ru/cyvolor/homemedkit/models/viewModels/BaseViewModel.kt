package ru.cyvolor.homemedkit.models.viewModels

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.*

abstract class BaseViewModel<State, Event> : ViewModel() {
    // Made on first use, after the subclass's constructor, so initState and loadData see its fields.
    private val mutableState by lazy { MutableStateFlow(initState()) }

    val state: StateFlow<State> by lazy { mutableState.also { loadData() } }

    val currentState: State get() = mutableState.value

    abstract fun initState(): State

    abstract fun loadData()

    abstract fun onEvent(event: Event)

    fun updateState(block: State.() -> State) = mutableState.update(block)
}
