package com.peldavia.utils.list_utils

inline fun <T, R> Iterable<T>.map(transform: (T) -> R): List<R> {
    // Presizes to the collection size, or capacity 10 for other iterables.
    return mapTo(ArrayList(getCollectionSizeOrDefault(10)), transform)
}

/** Size of the iterable if it is a collection, otherwise [default]. */
fun <T> Iterable<T>.getCollectionSizeOrDefault(default: Int): Int {
    return if (this is Collection<*>) this.size else default
}
