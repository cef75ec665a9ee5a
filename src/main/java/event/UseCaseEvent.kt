package event

/**
 * One event sent to a UseCase, holding its parameter. Each emit wraps the parameter anew, so the
 * same parameter sent twice still reaches the use case twice.
 */
class UseCaseEvent<T>(val param: T)
