/*
 * Runnable that hands its stored card and date bindings to RecorderService.removeWindowViews when
 * run. This lets the view removal happen later, at whatever time the Runnable is executed.
 */
package app.service.overlay;

import com.obrinex.videorecorder.screenrecorder.lite.service.RecorderService;

import app.binding.CardImageBinding;
import app.binding.DateItemBinding;

public final class ServiceBindTask implements Runnable {
    public final RecorderService service;
    public final CardImageBinding binding;
    public final DateItemBinding secondaryBinding;

    // Constructor that assigns the provided RecorderService, primary binding, and secondary binding
    public ServiceBindTask(DateItemBinding dateItemBinding, CardImageBinding cardImageBinding, RecorderService recorderService) {
        // The constructor takes the date binding first and the service last, while
        // removeWindowViews receives the card binding first.
        this.service = recorderService;
        this.binding = cardImageBinding;
        this.secondaryBinding = dateItemBinding;
    }

    // The overridden run() method of the Runnable interface.
    @Override
    public final void run() {
        RecorderService recorderService = this.service;
        CardImageBinding cardImageBinding = this.binding;
        DateItemBinding dateItemBinding = this.secondaryBinding;

        recorderService.removeWindowViews(cardImageBinding, dateItemBinding);
    }
}
