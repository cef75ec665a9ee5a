package ui.action

/**
 * 화면이 한 번 처리하는 UI 액션.
 */
interface UiAction
