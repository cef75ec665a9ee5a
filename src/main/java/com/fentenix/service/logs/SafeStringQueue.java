package com.fentenix.service.logs;

import java.io.IOException;
import java.io.Writer;
import java.util.Iterator;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Thread-safe implementation of a string buffer. Writing to this object is designed to be done to
 * memory only. Flushing the queue to disk is to be done on request.
 * 
 */
public class SafeStringQueue implements Iterable<String> {
	/**
	 * bufferSize is the total length in chars of all queued strings. The add and the count update
	 * are separate steps, so under concurrency the count may briefly lag the queue.
	 */
	private ConcurrentLinkedQueue<String> bufferQueue = null;
	private AtomicInteger bufferSize = null;

	public SafeStringQueue() {
		bufferQueue = new ConcurrentLinkedQueue<String>();
		bufferSize = new AtomicInteger(0);
	}

	/**
	 * Adds the passed string to the buffer.
	 * 
	 * @param value
	 *            the string to add
	 * 
	 * @return the size of the buffer, in characters
	 */
	public int addToBuffer(final String value) {
		int valueSize = value.length();

		bufferQueue.add(value);
		return bufferSize.addAndGet(valueSize);
	}

	/**
	 * Clears the buffer.
	 */
	public void clear() {
		// These are two separate operations; a concurrent add between them can be lost from the
		// count.
		bufferQueue.clear();
		bufferSize.set(0);
	}

	/**
	 * Returns the size of the buffer, in characters.
	 * 
	 * @return the size of the buffer, in characters.
	 */
	public int getBufferSize() {
		return bufferSize.get();
	}

	/**
	 * Returns an iterator to allow the caller to iterate over all of the entries in the buffer.
	 * 
	 * @return the iterator
	 */
	@Override
	public Iterator<String> iterator() {
		return bufferQueue.iterator();
	}

	/**
	 * Flushes and writes the contents of the buffer out to the writer.
	 * 
	 * @param writer
	 *            the writer to write to
	 * @param bufferSize
	 *            the size of the buffer
	 * 
	 * @throws IOException
	 */
	public void writeAndFlush(final Writer writer, final int bufferSize) throws IOException {
		if (writer == null) {
			return;
		}

		char[] buffer = new char[bufferSize];
		try {

			// write from the internal methods so we don't have to loop many
			// times (and call write() too many times) for lots of small strings
			int dstIndex = 0;
			int dstRemaining = bufferSize;
			Iterator<String> bufferIter = iterator();
			while (bufferIter.hasNext()) {
				String entryString = bufferIter.next();
				int srcRemaining = entryString.length();
				int srcIndex = 0;
				while (srcRemaining > 0) {
					int numToCopy = (dstRemaining > srcRemaining) ? srcRemaining : dstRemaining;
					entryString.getChars(srcIndex, srcIndex + numToCopy, buffer, dstIndex);
					dstRemaining -= numToCopy;
					dstIndex += numToCopy;
					srcIndex += numToCopy;
					srcRemaining -= numToCopy;
					if (dstRemaining == 0) {
						writer.write(buffer, 0, bufferSize);
						dstRemaining = bufferSize;
						dstIndex = 0;
					}
				}
			}
			// flush any remaining bits that we have
			if (dstIndex > 0) {
				writer.write(buffer, 0, dstIndex);
			}
			writer.flush();
		} catch (Exception e) {
			if (e instanceof IOException) {
				throw (IOException) e;
			}
		}
	}
}
