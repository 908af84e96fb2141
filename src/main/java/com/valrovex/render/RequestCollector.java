/*
 * Keeps the output requests and throttles them by time. previewRequest picks the requests whose
 * minimum interval has passed, and previewProduced stamps them with the draw time and clears their
 * flush flag. setFlush marks every request for a flush, and release frees each request and empties
 * the list.
 */
package com.valrovex.render;

import java.util.ArrayDeque;
import java.util.Collection;

public class RequestCollector {
    private static final String TAG = "RequestCollector";

    private ArrayDeque<RequestHolder> mRequests = new ArrayDeque<RequestHolder>();

    public void addRequest(RequestHolder request){
        mRequests.add(request);
    }

    public Collection<RequestHolder> getAllRequests(){
      // Returns the live deque, not a copy, so callers see later additions and removals.
      return mRequests;
    }

    /**
     * preview buffer requests whether meet the time limit of each request
     * @param time  current time
     * @return  requests which meet time limit
     */
    public Collection<RequestHolder> previewRequest(long time) {
        ArrayDeque<RequestHolder> requests  = new ArrayDeque<RequestHolder>();
        for(RequestHolder recRequest:mRequests){
            // A request is due once lastTime plus its interval is at most time, e.g. last 1000
            // with interval 33 is due from 1033; with the defaults 0 and 0 every request is due.
            if(recRequest.getLastTime() + recRequest.getMinimumTimeInterval() <= time){
                requests.add(recRequest);
            }
        }
        return requests;
    }

    /**
     * update last render buffer time
     */
    public void previewProduced(Collection<RequestHolder> requests, long time){
        for(RequestHolder request:requests){
            request.setLastTime(time);
            request.setFlush(false);
        }
    }

    public void setFlush() {
        for(RequestHolder recRequest: mRequests){
            recRequest.setFlush(true);
        }
    }

    public void release() {
        for(RequestHolder holder:mRequests){
            if(holder != null){
                holder.release();
            }
        }
        mRequests.clear();
    }

}
