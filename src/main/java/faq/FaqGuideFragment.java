/*
 * The question and answer travel in the fragment's arguments Bundle: newInstance writes them and
 * onCreateView reads them back under the same two keys, so the texts survive the system recreating
 * the fragment.
 */
package faq;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import app.listeners.ScreenClickListener;

import com.obrinex.videorecorder.screenrecorder.lite.databinding.FragmentFaqGuideBinding;

/**
 * One FAQ answer: the question and its answer; back returns to the question list.
 */
public final class FaqGuideFragment extends Fragment {
    public static final int DEFAULT_FLAG = 0;

    public static FaqGuideFragment newInstance(String question, String answer) {
        Bundle arguments = new Bundle();
        arguments.putString("question", question);
        arguments.putString("answer", answer);
        FaqGuideFragment fragment = new FaqGuideFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FragmentFaqGuideBinding binding = FragmentFaqGuideBinding.inflate(inflater, container, false);
        // A fragment made without newInstance has no arguments, so requireArguments throws
        // IllegalStateException here.
        Bundle arguments = requireArguments();
        binding.tvQuestion.setText(arguments.getString("question"));
        binding.tvAnswer.setText(arguments.getString("answer"));
        binding.imgBack.setOnClickListener(new ScreenClickListener(this, 3));
        return binding.getRoot();
    }
}
