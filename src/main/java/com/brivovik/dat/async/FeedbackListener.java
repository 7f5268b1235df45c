/*
 * Parameterless callback that SetFeedbackEntidad calls once its feedback request has completed.
 */
package com.brivovik.dat.async;

public interface FeedbackListener {
	public void finishAsync();
}
