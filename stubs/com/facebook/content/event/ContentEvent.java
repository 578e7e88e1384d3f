/* Stand-in for the maker's content-event framework: an event posted on a config bus. */
package com.facebook.content.event;

public interface ContentEvent {
}
